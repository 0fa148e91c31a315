/*
 * Hosts the settings flow, made of a header, a toolbar and a ViewPager2 of settings pages tied to
 * a tab layout, while a view model feeds it presentation models and one-off events. On creation it
 * asks the hosting activity for its DI component, built from the arguments through getInputData,
 * and injects itself. Child pages then get their subcomponents from the provide*Component methods,
 * each built from that same component. The Cicerone navigator is attached only between onResume
 * and onPause. A back press goes first to a visible child handler; otherwise it leaves the flow by
 * finishing the activity or by opening MainActivity.
 */
package ru.brilaro.android.feature.flow_settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.tabs.TabLayoutMediator
import app.di.categories.CategoriesSettingsComponent
import di.ProfileSettingsComponent
import di.UnauthProfileSettingsComponent
import app.di.settingssecurity.SecuritySettingsComponent
import settingsflow.SettingsFlowComponent
import app.presentation.contracts.FlowRouter
import di.NotificationSettingsComponent
import javax.inject.Inject
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BackPressHandler
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.arch.presentation.ContentItem as UIEvent
import ru.brilaro.android.databinding.FragmentFlowSettingsBinding
import ru.brilaro.android.feature.flow_settings.presentation.SettingsFlowAction
import ru.brilaro.android.feature.flow_settings.presentation.SettingsFlowEvent
import ru.brilaro.android.feature.flow_settings.presentation.SettingsFlowPresentationModel
import ru.brilaro.android.feature.flow_settings.presentation.SettingsFlowViewModel
import ru.brilaro.android.feature.flow_settings.view.SettingsPagerAdapter
import ru.brilaro.android.model.managers.Settings
import ru.brilaro.android.screens.MainActivity
import ru.brilaro.android.screens.UserNotificationsActivity
import ru.brilaro.android.utils.AppUtils
import ru.brilaro.android.utils.setPagerTouchSlop
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder

class SettingsFlowFragment : BaseFragment(R.layout.fragment_flow_settings),
    BackPressHandler,
    NotificationSettingsComponent.ComponentProvider,
    ProfileSettingsComponent.ComponentProvider,
    CategoriesSettingsComponent.ComponentProvider,
    UnauthProfileSettingsComponent.ComponentProvider,
    SecuritySettingsComponent.ComponentProvider,
    SettingsFlowView {

    /**
     * This is set by the injection in onCreate, and the viewModels lambda reads it on first
     * access, so viewModel must not be touched before onCreate has run.
     */
    @Inject lateinit var viewModelFactory: SettingsFlowViewModel.Factory

    /**
     * The holder owns the navigator only while the fragment is resumed: onResume sets it and
     * onPause removes it.
     */
    @Inject lateinit var navigatorHolder: NavigatorHolder
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var router: FlowRouter

    /**
     * BIND binds to the view already inflated from the layout given to BaseFragment, so the
     * binding is usable only while that view exists.
     */
    private val binding by viewBinding<FragmentFlowSettingsBinding>(CreateMethod.BIND)

    // The view model is built by the assisted factory from the fragment's SavedStateHandle.
    private val viewModel: SettingsFlowViewModel by viewModels {
        // Passing arguments as the default args seeds the SavedStateHandle with the same bundle
        // keys that toBundle writes.
        object : AbstractSavedStateViewModelFactory(this, arguments) {
            override fun <T : ViewModel> create(
                key: String,
                modelClass: Class<T>,
                handle: SavedStateHandle,
            ): T {
                @Suppress("UNCHECKED_CAST")
                return viewModelFactory.create(handle) as T
            }
        }
    }

    /**
     * This throws if the activity does not implement the provider or if no arguments were set, so
     * the fragment should be created through newInstance.
     */
    private val component: SettingsFlowComponent by lazy {
        (activity as SettingsFlowComponent.ComponentProvider)
            .provideSettingsFlowComponent(this, getInputData(requireArguments()))
    }

    /**
     * Exposes the pager through SettingsFlowView.
     */
    override fun getViewPager(): ViewPager2 = binding.settingsScreenContainer

    override fun onBackPress(): Boolean {
        // "MAIN" is used only when the key is absent, because newInstance always writes the key.
        val returnScreen = arguments?.getString(KEY_SETTINGS_FLOW_RETURN_SCREEN, "MAIN")

        // Only the first child that implements BackPressHandler is checked; if it is hidden, the
        // press is not forwarded and no other child is tried.
        var isHandled = childFragmentManager.fragments.firstOrNull {
            it is BackPressHandler
        }?.let {
            if (it.isVisible) {
                (it as BackPressHandler).onBackPress()
            } else {
                false
            }
        } ?: false

        // For example, "NOTIFICATIONS" finishes the activity, while "MAIN" or any other value
        // opens MainActivity on the default post tab; both report the press as handled.
        if (!isHandled) {
            if (returnScreen == "NOTIFICATIONS") {
                activity?.finish()
            } else {
                val context = context
                val intent = Intent(context, MainActivity::class.java)
                intent.putExtra("KEY_OPEN_TAB", Settings.getInstance().defaultPostTab)
                context?.startActivity(intent)
            }
            isHandled = true
        }
        return isHandled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The component is built lazily at this point, and it must exist before onViewCreated uses
        // router and the view model.
        component.inject(this)
    }

    override fun onPause() {
        // Removing the navigator before pausing keeps navigation commands from being applied to
        // this screen while it is not resumed.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        val settings = Settings.getInstance()
        // The flag is cleared right after dispatching, so the header is refreshed once for each
        // time the flag is set.
        if (settings.isNeedUpdateHeader) {
            viewModel.dispatch(SettingsFlowAction.RefreshInfo)
            settings.setNeedUpdateHeader(false)
        }

        navigatorHolder.setNavigator(navigator)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // The router is assigned on every view creation, before the observers attach.
        viewModel.router = router

        // Tying the observers to viewLifecycleOwner stops them when the view is destroyed, and
        // they are registered again when the view is recreated.
        viewModel.observableModel.observe(viewLifecycleOwner) {
            renderModel(it)
        }
        viewModel.observableEvent.observe(viewLifecycleOwner) {
            renderEvent(it)
        }
    }

    private fun initViews() {
        initSections()
    }

    private fun initSections() {
        with(binding) {
            // A user id above zero selects the full pager; otherwise the signed-out adapter
            // supplies one or two pages.
            val adapter = if (AppUtils.getUserId() > 0) {
                SettingsPagerAdapter(this@SettingsFlowFragment)
            } else {
                SettingsPagerUnauthAdapter(this@SettingsFlowFragment)
            }

            settingsScreenContainer.adapter = adapter

            header.onMenuClick = {
                viewModel.dispatch(SettingsFlowAction.OpenProfile)
            }
            header.onNotificationClick = {
                UserNotificationsActivity.show(activity)
            }

            settingsScreenContainer.setPagerTouchSlop()

            // The mediator creates one tab per adapter page, so signed-out users see only the
            // first one or two titles.
            TabLayoutMediator(
                settingsTabLayout,
                settingsScreenContainer,
            ) { tab, position ->
                tab.text = when (position) {
                    // Titles follow the pages of SettingsPagerAdapter (profile, security, saved
                    // categories, notifications). Positions without an entry get an empty title.
                    0 -> getString(R.string.settings_tab_profile)
                    1 -> getString(R.string.settings_tab_security)
                    2 -> getString(R.string.settings_tab_other)
                    3 -> getString(R.string.settings_tab_notification)
                    else -> ""
                }
            }.attach()
        }
    }

    override fun changeInitialLoaderState(isLoading: Boolean) {
        binding.profileSettingsProgress.isVisible = isLoading
    }

    private fun renderEvent(event: UIEvent) {
        // Events that are not SettingsFlowEvent go to BaseFragment's common handling.
        when (event) {
            is SettingsFlowEvent -> when (event) {
                is SettingsFlowEvent.OpenTab -> {
                    val position = event.index
                    // Negative indexes are ignored; post delays selection until the mediator's
                    // tabs exist, and an index past the last tab, such as 3 with two tabs, gets a
                    // null tab and selects nothing.
                    if (position >= 0) {
                        with(binding) {
                            settingsTabLayout.post {
                                val tab = settingsTabLayout.getTabAt(position)
                                tab?.select()
                            }
                        }
                    }
                }
            }
            else -> processCommonEvent(event)
        }
    }

    private fun renderModel(model: SettingsFlowPresentationModel) {
        binding.run {
            header.renderModel = model.headerData
            // The listener is set again on every model, and it sends toolbar navigation through
            // the same onBackPress logic as a system back press.
            settingsToolbar.setNavigationOnClickListener {
                onBackPress()
            }
        }
    }

    /**
     * Each call builds a new subcomponent from the shared flow component, as do the provide
     * methods below.
     */
    override fun provideCategoriesSettingsComponent(): CategoriesSettingsComponent {
        return component.categoriesSettingsComponentFactory().create()
    }

    override fun provideNotificationSettingsComponent(): NotificationSettingsComponent {
        return component.notificationSettingsComponentFactory().create()
    }

    override fun provideProfileSettingsComponent(): ProfileSettingsComponent {
        return component.profileSettingsComponentFactory().create()
    }

    override fun provideUnauthProfileSettingsComponent(): UnauthProfileSettingsComponent {
        return component.unauthProfileSettingsComponentFactory().create()
    }

    override fun provideSecuritySettingsComponent(): SecuritySettingsComponent {
        return component.securitySettingsComponentFactory().create()
    }

    companion object {

        /**
         * This is the only shown path that sets arguments, which the component lookup needs.
         */
        fun newInstance(inputData: SettingsFlowInputData): Fragment {
            val fragment = SettingsFlowFragment()
            fragment.arguments = toBundle(inputData)
            return fragment
        }
    }
}
