/*
 * Implements MainRouter by turning each navigation request into one call on the injected
 * ScreenRouter: newRootScreen when a newRoot flag is true, otherwise replaceScreen or navigateTo,
 * which differ per method. Two methods leave that router to open links: openInExternalApp sends a
 * view intent to another app, and openUrl binds to Chrome's custom tabs service and launches the
 * tab from the connection callback. openLegacyHome hands the activity and screen class stored by
 * the two setters to MainActivity, so those setters have to run before it.
 */
package ru.brilaro.android.feature.main.router

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import app.navigation.AnswerScreens
import app.navigation.AuthFlowScreen
import app.navigation.CommunitiesFlowScreen
import app.navigation.CommunityFlowScreen
import app.navigation.IgnoreFlowScreen
import app.navigation.MediaFlowScreen
import app.navigation.NotesFlowScreen
import app.navigation.NotificationsFlowScreen
import app.navigation.PostFlowScreen
import app.navigation.ProfileFlowScreen
import app.navigation.RatedPostsFlowScreen
import app.navigation.SavedScreens
import app.navigation.ScreenRouter
import app.navigation.SettingsScreens
import app.navigation.SubscriptionScreens
import app.navigation.TagScreens
import app.navigation.UserMenuScreen
import app.navigation.WritePostScreens
import ru.brilaro.android.R
import ru.brilaro.android.common.android.showActivitySnackbar
import ru.brilaro.android.common.view.post.presentation.items.PostBlockItem
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData
import ru.brilaro.android.feature.flow_notes.NotesTab
import ru.brilaro.android.feature.flow_settings.SettingsFlowInputData
import ru.brilaro.android.screens.MainActivity

class MainCiceroneRouter(
    private val context: Context,
    private val rootRouter: ScreenRouter
) : MainRouter {

    /**
     * Both fields stay null until setActivity or setScreenClass is called. openLegacyHome passes them
     * on unchecked, so either may be null there.
     */
    private var activity: Activity? = null
    private var screenClass: Class<*>? = null

    /**
     * When newRoot is false the current screen is replaced, not pushed, so back does not return to
     * it.
     */
    override fun openSubscriptionsFlow(newRoot: Boolean) {
        if (newRoot) {
            rootRouter.newRootScreen(SubscriptionScreens())
        } else {
            rootRouter.replaceScreen(SubscriptionScreens())
        }
    }

    override fun goBack() {
        rootRouter.exit()
    }

    /**
     * Always replaces the current screen; there is no new-root variant.
     */
    override fun openTagsFlow() {
        rootRouter.replaceScreen(TagScreens())
    }

    override fun openWritePostFlow() {
        rootRouter.navigateTo(WritePostScreens())
    }

    /**
     * Unlike the subscriptions flow, the non-root branch pushes onto the stack, keeping the caller
     * reachable with back.
     */
    override fun openSavedFlow(newRoot: Boolean) {
        if (newRoot) {
            rootRouter.newRootScreen(SavedScreens())
        } else {
            rootRouter.navigateTo(SavedScreens())
        }
    }

    /**
     * The tab, note id and note text go unchanged into NotesFlowScreen; newRoot decides between a
     * new root and replacing the current screen.
     */
    override fun openNotesFlow(screen: NotesTab, noteId: Int, note: String, newRoot: Boolean) {
        if (newRoot) {
            rootRouter.newRootScreen(NotesFlowScreen(screen, noteId, note))
        } else {
            rootRouter.replaceScreen(NotesFlowScreen(screen, noteId, note))
        }
    }

    override fun openCommunitiesFlow(newRoot: Boolean) {
        if (newRoot) {
            rootRouter.newRootScreen(CommunitiesFlowScreen())
        } else {
            rootRouter.replaceScreen(CommunitiesFlowScreen())
        }
    }

    /**
     * The screen that asked for login is replaced rather than kept beneath the auth flow.
     */
    override fun openLogin(analyticsInputData: AuthFlowInputData.AnalyticsInputData, isRegistrationFirst: Boolean) {
        rootRouter.replaceScreen(AuthFlowScreen(analyticsInputData, isRegistrationFirst))
    }

    /**
     * ACTION_VIEW lets any installed app that handles the URI scheme open it, outside the app's
     * own navigation stack.
     */
    override fun openInExternalApp(url: String) {
        try {
            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startActivity(browserIntent)
        } catch (e: Exception) {
            // A snackbar appears only when no app can handle the URI and the stored context is an
            // Activity; every failure is still printed.
            if (e is ActivityNotFoundException && context is Activity) {
                context.showActivitySnackbar(context.getString(R.string.no_app_for_action))
            }
            e.printStackTrace()
        }
    }

    /**
     * The URL opens only after the custom tabs service connects, because the CustomTabsClient
     * needed for warmup exists only inside that callback.
     */
    override fun openUrl(url: String) {
        val connection = object : CustomTabsServiceConnection() {
            override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                try {
                    CustomTabsIntent.Builder().build().apply {
                        // Warmup is requested on the connected client just before the tab launches
                        // with a default-built intent.
                        client.warmup(0)
                        launchUrl(context, Uri.parse(url))
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Unbinding in finally releases the connection whether the launch succeeded or
                    // threw, so each call binds and unbinds once.
                    context.unbindService(this)
                }
            }

            override fun onServiceDisconnected(name: ComponentName?) {
//                Nothing to do
            }

        }
        CustomTabsClient.bindCustomTabsService(context, "com.android.chrome", connection)

    }

    /**
     * Pushes the community screen for the given link name on top of the current stack.
     */
    override fun openCommunityFlow(communityLinkName: String) {
        rootRouter.navigateTo(CommunityFlowScreen(communityLinkName))
    }

    /**
     * Same new-root or replace choice as the communities and notes flows.
     */
    override fun openAnswersFlow(newRoot: Boolean) {
        if (newRoot) rootRouter.newRootScreen(AnswerScreens()) else rootRouter.replaceScreen(
            AnswerScreens()
        )
    }

    override fun openNotificationsFlow() {
        rootRouter.replaceScreen(NotificationsFlowScreen())
    }

    override fun openMediaFlow(postBlock: PostBlockItem, postTitle: String) {
        rootRouter.navigateTo(MediaFlowScreen(postBlock, postTitle))
    }

    /**
     * The legacy home is shown first, then the current screen of the root router is exited.
     */
    override fun openLegacyHome() {
        MainActivity.showAndOpenAfterThat(activity, screenClass)
        rootRouter.exit()
    }

    override fun openUserMenuFlow() {
        rootRouter.navigateTo(UserMenuScreen())
    }

    override fun openIgnoreFlow(newRoot: Boolean) {
        if (newRoot) rootRouter.newRootScreen(IgnoreFlowScreen()) else rootRouter.replaceScreen(
            IgnoreFlowScreen()
        )
    }

    /**
     * The non-root branch pushes instead of replacing, as openSavedFlow does.
     */
    override fun openRatedPostsFlow(newRoot: Boolean) {
        if (newRoot) rootRouter.newRootScreen(RatedPostsFlowScreen()) else rootRouter.navigateTo(
            RatedPostsFlowScreen()
        )
    }

    override fun openSettingsFlow(
        newRoot: Boolean,
        returnScreen: String,
        startDestination: Int
    ) {
        // startDestination comes first in SettingsFlowInputData, before returnScreen, the reverse
        // of this method's parameter order.
        val screen =
            SettingsScreens(SettingsFlowInputData(startDestination, returnScreen))
        if (newRoot) rootRouter.newRootScreen(screen) else rootRouter.navigateTo(screen)
    }

    override fun openPostFlow(id: Int) {
        rootRouter.navigateTo(PostFlowScreen(id))
    }

    override fun openProfileFlow(userName: String, newRoot: Boolean) {
        if (newRoot) {
            rootRouter.newRootScreen(ProfileFlowScreen(userName))
        } else {
            rootRouter.navigateTo(ProfileFlowScreen(userName))
        }
    }

    /**
     * Stored for openLegacyHome only; passing null clears the value it will hand on.
     */
    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    fun setScreenClass(screenClass: Class<*>?) {
        this.screenClass = screenClass
    }

}
