/*
 * Hosts every feature flow of the app in one activity, handling theme selection, start-screen
 * routing, push-notification entry, double-back-to-exit and in-process restart. The Dagger
 * component is built lazily from the launch intent, injects the router, navigator holder and
 * view-model factory in onCreate, and then hands out a per-fragment subcomponent for each flow
 * through the ComponentProvider methods. Intent extras written by the companion launchers are read
 * back in onCreate, so each extra key string must match on both sides. The Cicerone navigator is
 * attached only between onResume and onPause, and the restart receiver is registered only between
 * onStart and onStop.
 */
package ru.brilaro.android.feature.main

import aboutapp.AboutAppComponent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.di.answersflow.AnswersFlowComponent
import authflow.di.AuthFlowComponent
import com.google.android.material.snackbar.Snackbar
import app.communitiesflow.di.CommunitiesFlowComponent
import communityflow.CommunityFlowComponent
import flowignore.IgnoreFlowComponent
import javax.inject.Inject
import kotlin.system.exitProcess
import flow.MainComponent
import app.mainflow.di.MainFlowComponent
import mediaflow.MediaFlowComponent
import mycommentsflow.MyCommentsFlowComponent
import notesflow.NotesFlowComponent
import notificationsflow.NotificationsFlowComponent
import ru.brilaro.android.feature.flow_onboarding.di.OnboardingFlowComponent
import di.PostFlowComponent
import ru.brilaro.android.feature.flow_profile.di.ProfileFlowComponent
import ru.brilaro.android.feature.flow_rated_posts.di.RatedPostsFlowComponent
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BackPressHandler
import ru.brilaro.android.common.arch.presentation.ContentItem as UIEvent
import ru.brilaro.android.common.navigation.Screens.PushNavigationScreens
import ru.brilaro.android.feature.flow_about_app.AboutAppFragment
import ru.brilaro.android.feature.flow_answers.AnswersFlowFragment
import ru.brilaro.android.feature.flow_auth.AuthFlowFragment
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData
import ru.brilaro.android.feature.flow_communities.CommunitiesFlowFragment
import ru.brilaro.android.feature.flow_community.CommunityFlowFragment
import ru.brilaro.android.feature.flow_community.CommunityFlowArgs
import ru.brilaro.android.feature.flow_ignore.IgnoreFlowFragment
import ru.brilaro.android.feature.flow_main.MainFlowFragment
import ru.brilaro.android.feature.flow_media.MediaFlowFragment
import ru.brilaro.android.feature.flow_media.MediaInputData
import ru.brilaro.android.feature.flow_my_comments.MyCommentsFlowFragment
import ru.brilaro.android.feature.flow_notes.NotesFlowFragment
import ru.brilaro.android.feature.flow_notes.NotesFlowInputData
import ru.brilaro.android.feature.flow_notification.NotificationsFlowFragment
import ru.brilaro.android.feature.flow_onboarding.OnboardingFlowFragment
import ru.brilaro.android.feature.flow_post.PostFlowFragment
import ru.brilaro.android.feature.flow_post.PostFlowArgs
import ru.brilaro.android.feature.flow_profile.ProfileFlowFragment
import ru.brilaro.android.feature.flow_profile.ProfileFlowInputData
import ru.brilaro.android.feature.flow_rated_posts.RatedPostsFlowFragment
import ru.brilaro.android.feature.flow_saved.SavedFlowFragment
import ru.brilaro.android.feature.flow_settings.SettingsFlowFragment
import ru.brilaro.android.feature.flow_settings.SettingsFlowInputData
import ru.brilaro.android.feature.flow_subscriptions.SubscriptionsFlowFragment
import ru.brilaro.android.feature.flow_tags.TagsFlowFragment
import ru.brilaro.android.feature.flow_user_menu.UserMenuFlowFragment
import ru.brilaro.android.feature.flow_user_posts.UserPostsFlowFragment
import ru.brilaro.android.feature.flow_user_posts.UserPostsFlowArgs
import ru.brilaro.android.feature.main.presentation.MainAction
import ru.brilaro.android.feature.main.presentation.MainPresentationModel
import ru.brilaro.android.feature.main.presentation.MainViewModel
import ru.brilaro.android.feature.main.router.MainCiceroneRouter
import ru.brilaro.android.feature.main.router.MainRouter
import ru.brilaro.android.feature.screenshot.ScreenshotActivity
import ru.brilaro.android.feature.write_comment.WriteCommentModule
import ru.brilaro.android.feature.write_post.flow_write_post.WritePostFlowFragment
import ru.brilaro.android.fragments.toolbar.ToolbarFragment
import ru.brilaro.android.model.ThemeName
import ru.brilaro.android.model.ThemeType
import ru.brilaro.android.model.managers.Settings
import savedflow.SavedFlowComponent
import settingsflow.SettingsFlowComponent
import ru.brilaro.android.feature.flow_subscriptions.di.SubscriptionsFlowComponent
import tagsflow.TagsFlowComponent
import ru.brilaro.android.feature.flow_user_menu.di.UserMenuFlowComponent
import app.userpostsflow.di.UserPostsFlowComponent
import ru.brilaro.android.feature.write_post.flow_write_post.di.WritePostFlowComponent
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder

/**
 * Each ComponentProvider interface lets a flow fragment ask its host activity for its own
 * subcomponent, so these flows can only be attached to this activity or to another host that
 * implements the same interfaces.
 */
class MainActivity : AppCompatActivity(R.layout.activity_main),
    AuthFlowComponent.ComponentProvider,
    CommunitiesFlowComponent.ComponentProvider,
    TagsFlowComponent.ComponentProvider,
    SubscriptionsFlowComponent.ComponentProvider,
    NotificationsFlowComponent.ComponentProvider,
    IgnoreFlowComponent.ComponentProvider,
    MainFlowComponent.ComponentProvider,
    NotesFlowComponent.ComponentProvider,
    ProfileFlowComponent.ComponentProvider,
    CommunityFlowComponent.ComponentProvider,
    WritePostFlowComponent.ComponentProvider,
    AboutAppComponent.ComponentProvider,
    UserPostsFlowComponent.ComponentProvider,
    PostFlowComponent.ComponentProvider,
    SettingsFlowComponent.ComponentProvider,
    MediaFlowComponent.ComponentProvider,
    OnboardingFlowComponent.ComponentProvider,
    MyCommentsFlowComponent.ComponentProvider,
    RatedPostsFlowComponent.ComponentProvider,
    SavedFlowComponent.ComponentProvider,
    UserMenuFlowComponent.ComponentProvider,
    AnswersFlowComponent.ComponentProvider {

    /**
     * Holds the wall-clock time of the last back press that no fragment handled; starting at 0
     * means the first press always falls outside the exit window and only shows the snackbar.
     */
    private var backPressedTime: Long = 0

    /**
     * The enum name travels as the string extra SCREEN_TO_RETURN and is passed to
     * openSettingsFlow, where onCreate substitutes "MAIN" if the extra is missing.
     */
    enum class ReturnScreen {
        MAIN,
        NOTIFICATIONS
    }

    /**
     * Because it is registered in onStart and unregistered in onStop, a restart broadcast only
     * reaches an activity that is currently started.
     */
    private val restartAppReceiver = object : BroadcastReceiver() {
        private fun restartApp(activity: MainActivity, context: Context) {
            // If the activity is already finishing, nothing is started, so a late delayed restart
            // never launches a new instance from a dying one.
            if (activity.isFinishing)
                return
            val intent = Intent(context, MainActivity::class.java)
            // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing MainActivity in the
            // task, and NO_ANIMATION together with overridePendingTransition(0, 0) suppresses the
            // transition.
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
        }

        override fun onReceive(context: Context, intent: Intent) {
            val mainFragment =
                supportFragmentManager.findFragmentById(R.id.common_fragment_container) as ToolbarFragment?
            Handler().postDelayed({
                restartApp(this@MainActivity, context)
            }, 200)
        }
    }

    /**
     * The component is built on first access, which is component.inject in onCreate, so the intent
     * is already set. It reads the bundle under KEY_INPUT_DATA and falls back to EMPTY analytics
     * data. The application must implement MainComponent.Provider, or the cast throws.
     */
    private val component by lazy {
        val inputData = intent.getBundleExtra("KEY_INPUT_DATA")
            ?.analyticsInputFromBundle()
            ?: MainInputData(AuthFlowInputData.AnalyticsInputData.EMPTY)

        (application as MainComponent.Provider).createMainComponent(this, inputData)
    }

    // MainViewModel is created by the injected factory from this activity's SavedStateHandle
    private val viewModel: MainViewModel by ViewModelLazy(
        MainViewModel::class,
        { viewModelStore },
        {
            // The factory ignores key and modelClass and always builds a MainViewModel from the
            // injected factory. This works only because viewModel is first touched after
            // component.inject has set viewModelFactory.
            object : AbstractSavedStateViewModelFactory(this, null) {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(
                    key: String,
                    modelClass: Class<T>,
                    handle: SavedStateHandle
                ): T = viewModelFactory.create(handle) as T
            }
        },
        { defaultViewModelCreationExtras }
    )

    /**
     * These lateinit fields are set by component.inject(this); any access before that call throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var viewModelFactory: MainViewModel.Factory
    @Inject lateinit var navigatorHolder: NavigatorHolder
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var router: MainRouter

    /**
     * The new theme is written synchronously with saveSync before ScreenshotActivity is launched,
     * so the stored setting is already updated when that activity starts.
     */
    fun changeTheme(themeName: ThemeName) {
        Settings.getInstance().run {
            this.theme = themeName
            saveSync()
        }
        ScreenshotActivity.launch(this, 0, 0)
    }

    /**
     * Visibility is not changed here; the request only goes to the view model as an action, as it
     * also does in showBottomNav.
     */
    fun hideBottomNav() {
        viewModel.dispatch(MainAction.BottomNavigationVisibility(false))
    }

    fun showBottomNav() {
        viewModel.dispatch(MainAction.BottomNavigationVisibility(true))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val settings = Settings.getInstance()
        // Night mode is changed only when it differs from the saved theme, because
        // setDefaultNightMode can recreate running AppCompat activities. A theme value other than
        // these three leaves the mode untouched.
        when {
            settings.theme == ThemeName.DARK
                    && AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES  ->
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            settings.theme == ThemeName.LIGHT
                    && AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO ->
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            settings.theme == ThemeName.SYSTEM
                    && AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM ->
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
        // The theme must be set before super.onCreate, because the layout passed to the
        // constructor is inflated there.
        setTheme(ThemeType.REFACTORING.getThemeId(this))

        super.onCreate(savedInstanceState)
        // This is the first use of component, so it is built here and all @Inject fields are set
        // before the router casts below.
        component.inject(this)

        (router as MainCiceroneRouter).setActivity(this)

        // KEY_SCREEN selects a direct entry. For example, startSettings(ctx,
        // ReturnScreen.NOTIFICATIONS, 2) leads to openSettingsFlow(true, "NOTIFICATIONS", 2),
        // while "Security" always opens settings tab 1 returning to "MAIN". Any other value opens
        // nothing here.
        if (intent.getStringExtra("KEY_SCREEN") != null)
            when (intent.getStringExtra("KEY_SCREEN")) {
                "Settings" -> {
                    (router as MainCiceroneRouter).openSettingsFlow(true, intent.getStringExtra("SCREEN_TO_RETURN") ?: "MAIN", intent.getIntExtra("TAB_TO_OPEN", 0))
                }
                "Security" -> {
                    (router as MainCiceroneRouter).openSettingsFlow(true, "MAIN", 1)
                }
                "Profile" -> {
                    // A missing user extra becomes an empty string, the same value startProfile
                    // writes for a null user.
                    val user = intent.getStringExtra("user") ?: ""
                    (router as MainCiceroneRouter).openProfileFlow(user, false)
                }
            }

        (router as MainCiceroneRouter).setScreenClass(intent.getSerializableExtra("class") as? Class<*>)
        // The router is handed to the view model before any action is dispatched below, since
        // those actions can lead to navigation.
        viewModel.router = router
        viewModel.observableModel.observe(this, ::renderModel)
        viewModel.observableEvent.observe(this, ::renderEvent)

        // The start screen is requested only when the fragment manager holds no fragments, which
        // excludes a restore after recreation, and never for a Profile entry that already opened
        // its own flow. KEY_NEED_AUTH defaults to true and is false only for the Security and
        // Settings launchers.
        if ((intent.getStringExtra("KEY_SCREEN") ?: "") != "Profile" && supportFragmentManager.fragments.size == 0)
            viewModel.dispatch(MainAction.ShowStartScreen(intent.getBooleanExtra("KEY_NEED_AUTH", true)))

        // For a notification launch, missing extras fall back to PushNavigationScreens.Default and
        // to -1 for both the post id and the comment id.
        if (intent.getBooleanExtra("notification", false)) {
            viewModel.dispatch(
                MainAction.NotificationReceived(
                    screen = intent.getParcelableExtra<PushNavigationScreens>("ru.brilaro.android_NAVIGATION_KEY")
                        ?: PushNavigationScreens.Default,
                    intent.getIntExtra("ru.brilaro.android_POST_ID", -1),
                    intent.getIntExtra("ru.brilaro.android_COMMENT_ID", -1)
                )
            )
        }

        // Only the first fragment that implements BackPressHandler is asked, and only if it is
        // visible. A hidden first handler means no fragment handles the press, even if a later one
        // could.
        onBackPressedDispatcher.addCallback(this) {
            val backHandlingFragment = supportFragmentManager.fragments
                .firstOrNull { it is BackPressHandler }
                ?.takeIf { it.isVisible }

            val isHandled = when (backHandlingFragment) {
                is BackPressHandler -> backHandlingFragment.onBackPress()
                else -> false
            }

            if (!isHandled) {
                // With a 1500 ms window, presses at 10 000 ms and 11 200 ms (a gap of 1 200) exit
                // the app. A second press at 11 600 ms (a gap of 1 600) instead shows the snackbar
                // again and restarts the window.
                if (System.currentTimeMillis() - backPressedTime < BACK_PRESSED_TO_EXIT_OFFSET) {
                    // The callback is disabled before super.onBackPressed, so the dispatcher does
                    // not route the press back into this same callback. finishAffinity and
                    // exitProcess then end the task and the process.
                    isEnabled = false
                    super.onBackPressed()
                    finishAffinity()
                    exitProcess(0)
                } else {
                    backPressedTime = System.currentTimeMillis()

                    // The snackbar is shown only when the system_content view exists in the
                    // current layout; otherwise the press is recorded silently.
                    findViewById<View>(R.id.system_content)?.let {
                        Snackbar
                            .make(it, R.string.error_press_back_again_to_exit_app, Snackbar.LENGTH_SHORT)
                            .show()
                    }
                }
            }
        }
    }

    override fun onPause() {
        // While no navigator is attached, Cicerone keeps router commands in a buffer and replays
        // them once onResume sets the navigator again.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        navigatorHolder.setNavigator(navigator)
    }

    override fun onStart() {
        super.onStart()
        // The action string must match the one used in sendRestartBroadcast, because that string
        // is the only link between the sender and this receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(restartAppReceiver, IntentFilter("ru.brilaro.android.screens.MainActivity.ACTION_RESTART_APP"))
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(restartAppReceiver)
    }

    /**
     * Each provide method asks the lazily built component for a factory and creates a new
     * subcomponent for the given fragment, so every call returns a fresh instance.
     */
    override fun provideAboutAppComponent(target: AboutAppFragment): AboutAppComponent =
        component.aboutAppComponentFactory().create(target)

    override fun provideAnswersFlowComponent(target: AnswersFlowFragment): AnswersFlowComponent =
        component.answersFlowComponentFactory().create(target)

    override fun provideAuthFlowComponent(target: AuthFlowFragment, inputData: AuthFlowInputData):
            AuthFlowComponent = component.authFlowComponentFactory().create(target, inputData)

    override fun provideCommunitiesFlowComponent(target: CommunitiesFlowFragment): CommunitiesFlowComponent =
        component.communitiesFlowComponentFactory().create(target)

    override fun provideCommunityFlowComponent(
        target: CommunityFlowFragment,
        inputData: CommunityFlowArgs
    ): CommunityFlowComponent = component.communityFlowComponentFactory().create(target, inputData)

    override fun provideIgnoreFlowComponent(target: IgnoreFlowFragment): IgnoreFlowComponent =
        component.ignoreFlowComponentFactory().create(target)

    override fun provideMainFlowComponent(target: MainFlowFragment): MainFlowComponent =
        component.mainFlowComponentFactory().create(target)

    override fun provideMediaFlowComponent(
        target: MediaFlowFragment,
        inputData: MediaInputData
    ): MediaFlowComponent = component.mediaFlowComponentFactory().create(target, inputData)

    override fun provideMyCommentsFlowComponent(target: MyCommentsFlowFragment): MyCommentsFlowComponent =
        component.myCommentsFlowComponentFactory().create(target)

    /**
     * The parameters arrive as inputData first, but the factory receives them as target first and
     * inputData second.
     */
    override fun provideNotesFlowComponent(inputData: NotesFlowInputData, target: NotesFlowFragment): NotesFlowComponent =
        component.notesFlowComponentFactory().create(target, inputData)

    override fun provideNotificationsFlowComponent(target: NotificationsFlowFragment): NotificationsFlowComponent =
        component.notificationsFlowComponentFactory().create(target)

    override fun provideOnboardingFlowComponent(target: OnboardingFlowFragment): OnboardingFlowComponent =
        component.onboardingFlowComponentFactory().create(target)

    /**
     * The WriteCommentModule supplied by the caller is passed through unchanged into the post flow
     * subcomponent.
     */
    override fun providePostFlowComponent(
        target: PostFlowFragment,
        inputData: PostFlowArgs,
        writeCommentModule: WriteCommentModule
    ): PostFlowComponent =
        component.postFlowComponentFactory().create(target, inputData, writeCommentModule)

    override fun provideProfileFlowComponent(
        target: ProfileFlowFragment,
        inputData: ProfileFlowInputData
    ): ProfileFlowComponent = component.profileFlowComponentFactory().create(target, inputData)

    override fun provideRatedPostsFlowComponent(target: RatedPostsFlowFragment): RatedPostsFlowComponent =
        component.ratedPostsFlowComponentFactory().create(target)

    override fun provideSavedFlowComponent(target: SavedFlowFragment): SavedFlowComponent =
        component.savedFlowComponentFactory().create(target)

    override fun provideSettingsFlowComponent(
        target: SettingsFlowFragment,
        inputData: SettingsFlowInputData
    ): SettingsFlowComponent = component.settingsFlowComponentFactory().create(target, inputData)

    override fun provideSubscriptionsFlowComponent(target: SubscriptionsFlowFragment):
            SubscriptionsFlowComponent = component.subscriptionsFlowComponentFactory().create(target)

    override fun provideTagsFlowComponent(target: TagsFlowFragment): TagsFlowComponent =
        component.tagsFlowComponentFactory().create(target)

    override fun provideUserMenuFlowComponent(target: UserMenuFlowFragment):
            UserMenuFlowComponent = component.userMenuFlowComponentFactory().create(target)

    override fun provideUserPostsFlowComponent(
        target: UserPostsFlowFragment,
        inputData: UserPostsFlowArgs
    ): UserPostsFlowComponent = component.userPostsFlowComponentFactory().create(target, inputData)

    override fun provideWritePostFlowComponent(target: WritePostFlowFragment): WritePostFlowComponent =
        component.writePostFlowComponentFactory().create(target)

    private fun renderModel(model: MainPresentationModel) = Unit

    private fun renderEvent(event: UIEvent) = Unit

    companion object {

        /**
         * This is the maximum gap in milliseconds between two unhandled back presses that counts
         * as a request to exit.
         */
        private const val BACK_PRESSED_TO_EXIT_OFFSET = 1500L

        /**
         * screenClass is stored under "class" and read back in onCreate for setScreenClass. A null
         * inputData still writes a bundle made from EMPTY analytics data, so KEY_INPUT_DATA is
         * always present.
         */
        fun launch(context: Context, inputData: MainInputData?, screenClass: Class<*>?) {
            context.startActivity(Intent(context, MainActivity::class.java).apply {
                putExtra("class", screenClass)
            }.also {
                it.putExtra(
                    "KEY_INPUT_DATA",
                    inputData?.analyticsInputToBundle()
                        ?: MainInputData(AuthFlowInputData.AnalyticsInputData.EMPTY).analyticsInputToBundle()
                )
            })
        }

        /**
         * The intent carries no extras, so onCreate uses its defaults: authentication required, no
         * direct screen and no screen class.
         */
        fun makeIntent(context: Context) = Intent(context, MainActivity::class.java)

        /**
         * No KEY_NEED_AUTH is written here, and the Profile value skips the start-screen dispatch
         * in onCreate.
         */
        fun startProfile(context: Context, user: String?) {
            context.startActivity(Intent(context, MainActivity::class.java).apply {
                putExtra("KEY_SCREEN", "Profile")
                putExtra("user", user ?: "")
            })
        }

        /**
         * Authentication is turned off for this entry, and onCreate maps "Security" to settings
         * tab 1 with return screen "MAIN".
         */
        fun startSecurity(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java).apply {
                putExtra("KEY_NEED_AUTH", false)
                putExtra("KEY_SCREEN", "Security")
            })
        }

        /**
         * The return screen is sent as its enum name and the tab as an int. Both are read back in
         * onCreate under the same keys.
         */
        fun startSettings(context: Context, returnScreen: ReturnScreen = ReturnScreen.MAIN, tab: Int = 0) {
            context.startActivity(Intent(context, MainActivity::class.java).apply {
                putExtra("KEY_NEED_AUTH", false)
                putExtra("KEY_SCREEN", "Settings")
                putExtra("SCREEN_TO_RETURN", returnScreen.name)
                putExtra("TAB_TO_OPEN", tab)
            })
        }

        /**
         * This goes through LocalBroadcastManager, so it reaches only receivers in this process,
         * and MainActivity restarts only while it is between onStart and onStop. The params bundle
         * is attached as the "params" extra.
         */
        fun sendRestartBroadcast(context: Context, params: Bundle?) {
            val onRestartAppIntent = Intent("ru.brilaro.android.screens.MainActivity.ACTION_RESTART_APP")
            onRestartAppIntent.putExtra("params", params)
            LocalBroadcastManager.getInstance(context).sendBroadcast(onRestartAppIntent)
        }
    }
}
