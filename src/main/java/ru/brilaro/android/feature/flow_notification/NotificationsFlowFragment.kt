/*
 * Hosts the notifications flow screen: a pager of child screens under a header whose clicks become
 * view-model actions. Dependencies come from a component supplied by the hosting activity, which
 * must implement the provider interface. Injection happens in onCreate. The view model gets the
 * router once the view exists, and sends models and events back through observers tied to the view
 * lifecycle. The navigator is attached only between onResume and onPause, and the same component
 * builds the list component that nested screens request.
 */
package ru.brilaro.android.feature.flow_notification

import notificationsflow.NotificationsFlowComponent
import notificationsrouter.FlowRouter
import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import di.NotificationListComponent
import javax.inject.Inject
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BackPressHandler
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.viewModel as viewModels
import ru.brilaro.android.common.arch.presentation.ContentItem as UIEvent
import ru.brilaro.android.databinding.FragmentFlowNotificationsBinding
import ru.brilaro.android.feature.flow_notification.presentation.NotificationsFlowAction
import ru.brilaro.android.feature.flow_notification.presentation.NotificationsFlowPresentationModel
import ru.brilaro.android.feature.flow_notification.presentation.NotificationsFlowViewModel
import ru.brilaro.android.feature.flow_notification.view.NotificationsPagerAdapter
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder

class NotificationsFlowFragment : BaseFragment(R.layout.fragment_flow_notifications),
    BackPressHandler,
    NotificationListComponent.ComponentProvider {
    private val binding: FragmentFlowNotificationsBinding by viewBinding(CreateMethod.BIND)

    @Inject
    internal lateinit var viewModelFactory: NotificationsFlowViewModel.Factory

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var router: FlowRouter

    /**
     * The cast runs on first access, which is the inject call in onCreate; a host activity that
     * does not implement the provider throws ClassCastException there.
     */
    private val component: NotificationsFlowComponent by lazy {
        (activity as NotificationsFlowComponent.ComponentProvider).provideNotificationsFlowComponent(this)
    }

    /**
     * The factory lambda reads viewModelFactory, which is only set after component.inject in
     * onCreate.
     */
    private val viewModel: NotificationsFlowViewModel by viewModels { stateHandle ->
        viewModelFactory.create(stateHandle)
    }

    private fun renderModel(model: NotificationsFlowPresentationModel) {
        binding.header.renderModel = model.headerData
    }

    private fun renderEvent(event: UIEvent) {
        processCommonEvent(event)
    }

    private fun initViews() {
        binding.run {
            notificationsScreenContainer.adapter = NotificationsPagerAdapter(this@NotificationsFlowFragment)

            header.onMenuClick = { viewModel.dispatch(NotificationsFlowAction.OpenHelpAction) }
            header.onLoginClick = { viewModel.dispatch(NotificationsFlowAction.LoginAction) }
            header.onWritePostClick = { viewModel.dispatch(NotificationsFlowAction.OpenProfileAction) }
            header.onNotificationClick = { viewModel.dispatch(NotificationsFlowAction.OpenSettingsAction) }
        }
    }

    override fun onBackPress(): Boolean {
        // Only the first back-press handling child gets the event, and only while it is visible
        childFragmentManager.fragments.firstOrNull {
            it is BackPressHandler
        }?.takeIf { it.isVisible }?.also {
            if ((it as? BackPressHandler)?.onBackPress() == true) return true
        }

        // Reached when no visible child handled the press. The press is always reported as
        // consumed, so the activity never falls back to its own handling.
        viewModel.dispatch(NotificationsFlowAction.BackAction)
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
    }

    override fun onPause() {
        // Cicerone's holder keeps commands issued with no navigator set and replays them when
        // setNavigator is called again in onResume.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        navigatorHolder.setNavigator(navigator)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()

        // The router is assigned again on every view creation, before the observers start
        // delivering models and events.
        viewModel.router = router

        // Both observers use viewLifecycleOwner, so rendering stops once the view and its binding
        // are destroyed.
        viewModel.observableModel.observe(viewLifecycleOwner, ::renderModel)
        viewModel.observableEvent.observe(viewLifecycleOwner, ::renderEvent)
    }

    /**
     * Each call creates a new child component from this fragment's component.
     */
    override fun provideNotificationListComponent(): NotificationListComponent =
        component.notificationListComponent().create()

    companion object {
        fun createFragment(): NotificationsFlowFragment = NotificationsFlowFragment()
    }
}
