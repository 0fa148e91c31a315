/*
 * Hosts the subscriptions section: a header above a tabbed ViewPager2 whose pages come from
 * SubscriptionsPagerAdapter. onCreate injects dependencies from a component obtained from the
 * activity. onViewCreated wires the pager, the tabs and the header clicks to view model actions,
 * then observes the model and one-off events. onResume and onPause bind and unbind the navigator.
 * The fragment also builds the tag, user and community list components from its own flow
 * component, and sends back presses to a visible child handler before the view model.
 */
package ru.brilaro.android.feature.flow_subscriptions

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.SavedStateHandle
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.tabs.TabLayoutMediator
import javax.inject.Inject
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BackPressHandler
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.FragmentProvider
import ru.brilaro.android.common.android.FragmentViewModelFactory
import ru.brilaro.android.common.android.ViewModelExtrasLambda
import ru.brilaro.android.common.android.ViewModelOwnerProducer
import ru.brilaro.android.common.android.ViewModelStoreProducer
import ru.brilaro.android.common.arch.presentation.ContentItem as UIEvent
import ru.brilaro.android.databinding.FragmentFlowSubscriptionsBinding
import ru.brilaro.android.feature.flow_subscriptions.di.SubscriptionsFlowComponent
import ru.brilaro.android.feature.flow_subscriptions.presentation.SubscriptionsFlowAction
import ru.brilaro.android.feature.flow_subscriptions.presentation.SubscriptionsFlowPresentationModel
import ru.brilaro.android.feature.flow_subscriptions.presentation.SubscriptionsFlowViewModel
import ru.brilaro.android.feature.flow_subscriptions.view.SubscriptionsPagerAdapter
import app.subscriptiontags.di.SubscriptionTagListComponent
import ru.brilaro.android.feature.subscription_community_list.di.SubscriptionCommunityListComponent
import di.SubscriptionUserListComponent
import parentrouter.ParentRouter
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder

/**
 * Фрагмент подписок: общий wrapper + табы
 */
class SubscriptionsFlowFragment :
        BaseFragment(R.layout.fragment_flow_subscriptions),
        BackPressHandler,
        SubscriptionTagListComponent.SubscriptionTagListComponentFactory,
        SubscriptionUserListComponent.ComponentProvider,
        SubscriptionCommunityListComponent.ComponentProvider {

    /**
     * Set by component.inject in onCreate; reading these fields before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var viewModelFactory: SubscriptionsFlowViewModel.ViewModelFactory
    @Inject lateinit var navigatorHolder: NavigatorHolder
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var router: ParentRouter

    private val binding: FragmentFlowSubscriptionsBinding by viewBinding(CreateMethod.BIND)

    /**
     * Resolved on first access; the host activity must implement
     * SubscriptionsFlowComponent.ComponentProvider, otherwise the cast throws.
     */
    private val component: SubscriptionsFlowComponent by lazy {
        ((activity as SubscriptionsFlowComponent.ComponentProvider)
                .provideSubscriptionsFlowComponent(this))
    }

    // ViewModel создаётся через SavedStateHandle, хранилище берётся у самого фрагмента
    private val viewModel: SubscriptionsFlowViewModel by run {
        // The factory lambda reads viewModelFactory only when the view model is first created, so
        // the first access to viewModel must come after injection in onCreate.
        val factoryProducer = FragmentViewModelFactory(this) { stateHandle: SavedStateHandle ->
            viewModelFactory.create(stateHandle)
        }
        // One lazy owner feeds both the store producer and the extras, so both come from the same
        // owner; NONE mode does no synchronization, so it is only read from one thread.
        val owner = lazy(LazyThreadSafetyMode.NONE, ViewModelOwnerProducer(FragmentProvider(this)))
        createViewModelLazy(
            SubscriptionsFlowViewModel::class,
            ViewModelStoreProducer(owner),
            ViewModelExtrasLambda(null, owner),
            factoryProducer
        )
    }

    /**
     * Настраиваем табы ViewPager-а с секциями
     */
    private fun initSections() {
        with(binding) {
            subscriptionsScreenContainer.adapter = SubscriptionsPagerAdapter(this@SubscriptionsFlowFragment)
            // Tab titles are chosen by page position; attach() links the tab layout to the pager
            // and needs the adapter to be set first, as it is above.
            TabLayoutMediator(subscriptionsTabLayout, subscriptionsScreenContainer) { tab, position ->
                tab.text = when (position) {
                    0 -> getString(R.string.subscription_list_user_title)
                    1 -> getString(R.string.subscription_list_tag_title)
                    // Positions beyond 2 fall through to the else branch and reuse the tag list
                    // title.
                    2 -> getString(R.string.subscription_list_community_title)
                    else -> getString(R.string.subscription_list_tag_title)
                }
            }.attach()

            subscriptionsTabLayout.isVisible = true

        }
    }

    private fun initViews() {
        initSections()

        with(binding) {
            // Header callbacks only dispatch actions; the view model decides what each one does.
            header.onMenuClick = { viewModel.dispatch(SubscriptionsFlowAction.Dismiss) }
            header.onLoginClick = { viewModel.dispatch(SubscriptionsFlowAction.OpenAuth) }
            header.onWritePostClick = { viewModel.dispatch(SubscriptionsFlowAction.OpenSettings) }
            header.onNotificationClick = { viewModel.dispatch(SubscriptionsFlowAction.Retry) }
        }
    }

    private fun renderEvent(event: UIEvent) {
        // Every event goes to processCommonEvent; this fragment adds no handling of its own.
        processCommonEvent(event)
    }

    private fun renderModel(model: SubscriptionsFlowPresentationModel) {
        // Only the header reacts to model changes.
        binding.header.renderModel = model.headerData
    }

    override fun onBackPress(): Boolean {
        // Only the first child that implements BackPressHandler is considered, and only if it is
        // visible; if that first handler is hidden, no child gets the press even when another one
        // is visible.
        var isHandled = false

        // Сначала передаём нажатие «назад» видимому дочернему фрагменту
        childFragmentManager.fragments
            .firstOrNull { it is BackPressHandler }
            ?.takeIf { it.isVisible }
            ?.let { fragment ->
                isHandled = (fragment as? BackPressHandler)?.onBackPress() ?: false
            }

        // If the child declined, or no visible handler was found, the view model navigates back
        // instead.
        if (!isHandled) {
            viewModel.dispatch(SubscriptionsFlowAction.NavigateBack)
        }

        // Always returns true, whatever the child or the view model did with the press.
        return true
    }

    ///////////////////////////////////////////////////////////////////////////
    // Fragment
    ///////////////////////////////////////////////////////////////////////////

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection comes after super.onCreate and before onViewCreated reads router and the view
        // model factory.
        component.inject(this)
    }

    /**
     * navigatorHolder.removeNavigator() runs before super.onPause, mirroring a(navigator) after super.onResume.
     * The navigator is bound only while the fragment is resumed.
     */
    override fun onPause() {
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

        // The router is handed to the view model on each view creation, before the observers below
        // are registered.
        viewModel.router = router
        // Observing with viewLifecycleOwner ties delivery to the view's lifecycle, so renderModel
        // and renderEvent are not called after the view is destroyed.
        viewModel.observableModel.observe(viewLifecycleOwner, ::renderModel)
        viewModel.observableEvent.observe(viewLifecycleOwner, ::renderEvent)
    }

    ///////////////////////////////////////////////////////////////////////////
    // Fragments sections
    ///////////////////////////////////////////////////////////////////////////

    override fun provideSubscriptionTagListComponent(): SubscriptionTagListComponent =
        component.tagListComponentFactory().create()
    /**
     * Each provider builds its list component through a factory taken from the flow component.
     */
    override fun provideSubscriptionUserListComponent(): SubscriptionUserListComponent =
        component.userListComponentFactory().create()
    override fun provideSubscriptionCommunityListComponent(): SubscriptionCommunityListComponent =
        component.communityListComponentFactory().create()

    companion object {
        // Takes no arguments, so the fragment starts without a bundle.
        fun newInstance(): SubscriptionsFlowFragment =
            SubscriptionsFlowFragment()
    }
}
