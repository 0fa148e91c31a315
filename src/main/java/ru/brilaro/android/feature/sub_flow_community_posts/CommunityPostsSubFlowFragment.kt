/*
 * Shows community posts as a tab pager with a toolbar and a hide-visited popup. Dependencies come
 * from a component that the parent fragment supplies in onCreate. That component is built from the
 * arguments set by newInstance. Toolbar clicks and popup choices go to the view model as actions.
 * The view model sends back models and events through renderModel and renderEvent, and each change
 * to hideVisited is passed to child fragments that implement HideVisitedListener. The navigator is
 * attached only between onResume and onPause.
 */
package ru.brilaro.android.feature.sub_flow_community_posts

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import subflow.router.CommunityPostsSubFlowRouter
import popup.VisitedSettingPopups
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BackPressHandler
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.viewModel as lazyViewModel
import ru.brilaro.android.common.arch.presentation.ContentItem as UIEvent
import ru.brilaro.android.databinding.FragmentSubFlowCommunityPostsBinding
import ru.brilaro.android.feature.flow_main.HideVisitedListener
import ru.brilaro.android.feature.sub_flow_community_posts.di.CommunityPostsSubFlowComponent
import ru.brilaro.android.feature.sub_flow_community_posts.presentation.CommunityPostsSubFlowAction
import ru.brilaro.android.feature.sub_flow_community_posts.presentation.CommunityPostsSubFlowEvent
import ru.brilaro.android.feature.sub_flow_community_posts.presentation.CommunityPostsSubFlowPresentationModel
import ru.brilaro.android.feature.sub_flow_community_posts.presentation.CommunityPostsSubFlowViewModel
import ru.brilaro.android.feature.sub_flow_community_posts.view.CommunitiesFeedPagerAdapter

class CommunityPostsSubFlowFragment :
    BaseFragment(R.layout.fragment_sub_flow_community_posts),
    BackPressHandler {

    /**
     * The last model that was rendered, kept to detect changes to hideVisited. It is null until
     * the first model arrives, so the first model always notifies the children.
     */
    private var lastModel: CommunityPostsSubFlowPresentationModel? = null
    /**
     * Lazy because it needs the view binding, which exists only after the view is created; the
     * popup is built on first show and rebuilt for each new view.
     */
    private var visitedSettingPopupHolder = lazy(::createVisitedSettingPopup)
    /**
     * Reading this builds the popup on first access from the current binding.
     */
    private val visitedSettingPopup get() = visitedSettingPopupHolder.value

    private fun createVisitedSettingPopup() =
        VisitedSettingPopups.createPopup(
            binding.communityPostsParent,
            binding.communityPostsToolbar,
            ::onHideVisitedChanged
        )

    /**
     * Uses viewModelFactory, so it must be read only after onCreate has injected the factory.
     */
    private val viewModel by lazyViewModel<CommunityPostsSubFlowViewModel> { viewModelFactory.create(it) }
    /**
     * First read in onCreate. requireArguments throws if there are no arguments, and the cast
     * throws if the parent fragment is not a ComponentProvider.
     */
    private val component by lazy {
        val inputData = requireArguments().toCommunityPostsInputData()
        (parentFragment as CommunityPostsSubFlowComponent.ComponentProvider)
            .provideCommunityPostsSubFlowComponent(this, inputData)
    }
    private val binding by viewBinding<FragmentSubFlowCommunityPostsBinding>()

    @Inject
    lateinit var viewModelFactory: CommunityPostsSubFlowViewModel.Factory
    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var navigatorHolder: NavigatorHolder
    @Inject
    lateinit var router: CommunityPostsSubFlowRouter

    private fun initSections() {
        // The pager adapter gets only the community link name from the arguments.
        binding.communityPostsScreenContainer.adapter =
            CommunitiesFeedPagerAdapter(
                this,
                requireArguments().toCommunityPostsInputData().communityLinkName
            )

        // Positions 0, 1 and 2 are labelled hot, best and fresh, and any other position falls back
        // to hot.
        TabLayoutMediator(
            binding.communityPostsTabLayout,
            binding.communityPostsScreenContainer
        ) { tab, position ->
            tab.text = when (position) {
                0 -> getString(R.string.hot)
                1 -> getString(R.string.best)
                2 -> getString(R.string.fresh)
                else -> getString(R.string.hot)
            }
        }.attach()
        binding.communityPostsTabLayout.isVisible = true
    }

    private fun initToolbar() {
        binding.communityPostsToolbar.apply {
            inflateMenu(R.menu.community_posts_toolbar)
            setNavigationOnClickListener { viewModel.dispatch(CommunityPostsSubFlowAction.Back) }
            menu.apply {
                // Returning true marks the click as handled.
                findItem(R.id.actionOpenPosts).setOnMenuItemClickListener {
                    viewModel.dispatch(CommunityPostsSubFlowAction.OpenPosts)
                    true
                }
                findItem(R.id.actionVisitedSetting).setOnMenuItemClickListener {
                    viewModel.dispatch(CommunityPostsSubFlowAction.ShowHideVisitedClick)
                    true
                }
            }
        }
    }

    private fun initViews() {
        initSections()
        initToolbar()
    }

    private fun onHideVisitedChanged(hideVisited: Boolean) {
        // The popup is dismissed before the new choice is sent to the view model.
        visitedSettingPopup.dismiss()
        viewModel.dispatch(CommunityPostsSubFlowAction.HideVisitedChanged(hideVisited))
    }

    private fun renderEvent(event: UIEvent) {
        when (event) {
            is CommunityPostsSubFlowEvent -> {
                when (event) {
                    is CommunityPostsSubFlowEvent.ShowHideVisited -> showVisitedSettingDialog(event.hideVisited)
                }
            }
            else -> {
                // Events that are not CommunityPostsSubFlowEvent go to processCommonEvent.
                processCommonEvent(event)
            }
        }
    }

    private fun renderModel(model: CommunityPostsSubFlowPresentationModel) {
        val lastModel = lastModel
        // For example, models with hideVisited values false, false, true notify the children on
        // the first and third model only.
        if (lastModel == null || model.hideVisited != lastModel.hideVisited) {
            childFragmentManager.fragments.forEach {
                (it as? HideVisitedListener)?.onHideVisitedChanged(model.hideVisited)
            }
        }
        this.lastModel = model
    }

    private fun showVisitedSettingDialog(hideVisited: Boolean) {
        VisitedSettingPopups.setHideVisited(visitedSettingPopup, hideVisited)
        VisitedSettingPopups.show(visitedSettingPopup, binding.communityPostsToolbar)
    }

    override fun onBackPress(): Boolean {
        // A visible child back handler gets the first chance; otherwise the sub-flow is left.
        val backHandler = childFragmentManager.fragments.firstOrNull { it is BackPressHandler }
        // Only the first child that is a BackPressHandler is asked. If that child is hidden, or it
        // returns false, the Back action is dispatched instead.
        val handled = backHandler != null && backHandler.isVisible &&
            (backHandler as? BackPressHandler)?.onBackPress() == true

        if (!handled) {
            viewModel.dispatch(CommunityPostsSubFlowAction.Back)
        }
        // Returns true in every case, so the back press never passes beyond this fragment.
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before onViewCreated, which reads viewModel and router.
        component.inject(this)
    }

    override fun onPause() {
        // Removing the navigator while paused stops router commands from acting on this fragment's
        // navigator until onResume sets it again.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        navigatorHolder.setNavigator(navigator)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fresh holder makes the popup rebuild against the new view's binding, not a binding
        // from an earlier view.
        visitedSettingPopupHolder = lazy(::createVisitedSettingPopup)
        initViews()

        // The router is handed over before observation starts, so actions from rendered content
        // can navigate.
        viewModel.router = router
        // Both observations are tied to the view lifecycle and stop when the view is destroyed.
        viewModel.observableModel.observe(viewLifecycleOwner, ::renderModel)
        viewModel.observableEvent.observe(viewLifecycleOwner, ::renderEvent)
    }

    companion object {
        fun newInstance(inputData: CommunityPostsInputData): Fragment =
            CommunityPostsSubFlowFragment().apply {
                // The arguments set here are read back by component and initSections through
                // toCommunityPostsInputData.
                arguments = inputData.toBundle()
            }
    }
}
