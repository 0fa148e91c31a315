/*
 * Shows a single community's page. The fragment gets its dependency component from the host
 * activity using the arguments set by newInstance, injects itself in onCreate, and then lazily
 * builds the view model from the injected factory. While it is resumed, it attaches its navigator
 * to the holder. Once the view exists, it gives the view model the router and observes its model
 * and event streams. Models fill the header, the rules and info sections and two recycler lists,
 * and events either open a bottom sheet or go to the base handler. Back presses go to a visible
 * child handler first, and child posts fragments get their component from here.
 */
package ru.brilaro.android.feature.flow_community

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import communityflow.CommunityFlowComponent
import app.flow.community.CommunityFlowNavigation
import ru.brilaro.android.feature.sub_flow_community_posts.di.CommunityPostsSubFlowComponent
import javax.inject.Inject
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BackPressHandler
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.FragmentProvider
import ru.brilaro.android.common.android.FragmentViewModelFactory
import ru.brilaro.android.common.android.ViewModelExtrasLambda
import ru.brilaro.android.common.android.ViewModelOwnerProducer
import ru.brilaro.android.common.android.ViewModelStoreProducer
import ru.brilaro.android.common.android.loadImageWithPlaceholderRes
import ru.brilaro.android.common.arch.presentation.ContentItem as UIEvent
import ru.brilaro.android.databinding.DialogCommunityMoreBinding
import ru.brilaro.android.databinding.FragmentFlowCommunityBinding
import ru.brilaro.android.feature.flow_community.presentation.CommunityFlowAction
import ru.brilaro.android.feature.flow_community.presentation.CommunityFlowEvent
import ru.brilaro.android.feature.flow_community.presentation.CommunityFlowPresentationModel
import ru.brilaro.android.feature.flow_community.presentation.CommunityFlowViewModel
import ru.brilaro.android.feature.flow_community.view.AuthorListAdapter
import ru.brilaro.android.feature.flow_community.view.TeamUserListAdapter
import ru.brilaro.android.feature.sub_flow_community_posts.CommunityPostsInputData
import ru.brilaro.android.feature.sub_flow_community_posts.CommunityPostsSubFlowFragment
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder

class CommunityFlowFragment : BaseFragment(R.layout.fragment_flow_community), BackPressHandler,
    CommunityPostsSubFlowComponent.ComponentProvider {

    /**
     * Filled by component.inject in onCreate. Because it is lateinit, reading it earlier throws,
     * and that includes reading it through viewModel.
     */
    @Inject
    lateinit var viewModelFactory: CommunityFlowViewModel.Factory

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var router: CommunityFlowNavigation

    // View model built from the saved state handle, scoped to this fragment's store
    private val viewModel: CommunityFlowViewModel by run {
        // This lambda reads viewModelFactory, so the view model must not be accessed before
        // onCreate has run the injection.
        val factoryProducer = FragmentViewModelFactory(this) {
            viewModelFactory.create(it)
        }
        val ownerProducer = FragmentProvider(this)
        val owner = lazy(LazyThreadSafetyMode.NONE, ViewModelOwnerProducer(ownerProducer))
        createViewModelLazy(
            CommunityFlowViewModel::class,
            ViewModelStoreProducer(owner),
            ViewModelExtrasLambda(null, owner),
            factoryProducer
        )
    }

    private val binding: FragmentFlowCommunityBinding by viewBinding()

    /**
     * Needs the arguments set by newInstance: requireArguments throws if none were set, and a
     * missing name becomes empty. The host activity must implement
     * CommunityFlowComponent.ComponentProvider, or the cast fails.
     */
    private val component: CommunityFlowComponent by lazy {
        val args = requireArguments().fromBundle()
        (activity as CommunityFlowComponent.ComponentProvider).provideCommunityFlowComponent(
            this, args
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs right after super.onCreate, before any later callback reads the injected
        // fields.
        component.inject(this)
    }

    override fun onPause() {
        // The navigator is detached before super.onPause and attached again in onResume, so it is
        // held by the holder only while this fragment is resumed.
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
        // The router is set before the observers are registered, so the view model already has it
        // when the first model or event arrives.
        viewModel.router = router

        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are registered again on the next onViewCreated.
        viewModel.observableModel.observe(viewLifecycleOwner, ::renderModel)
        viewModel.observableEvent.observe(viewLifecycleOwner, ::renderEvent)
    }

    private fun initViews() {
        with(binding) {
            communitySubscribe.subscribeAction = {
                viewModel.dispatch(CommunityFlowEvent.Report)
            }

            communitySubscribe.moreButtonAction = {
                viewModel.dispatch(CommunityFlowEvent.Ignore)
            }

            addPostBtn.setOnClickListener {
                viewModel.dispatch(CommunityFlowEvent.Back)
            }

            // Both lists use a vertical LinearLayoutManager, and renderCommunitySections later
            // casts these adapters back to their concrete types.
            with(communityManageList) {
                layoutManager = LinearLayoutManager(this.context).apply {
                    orientation = RecyclerView.VERTICAL
                }
                this.itemAnimator = DefaultItemAnimator()
                adapter = TeamUserListAdapter()
            }

            with(popularAuthorsList) {
                layoutManager = LinearLayoutManager(this.context).apply {
                    orientation = RecyclerView.VERTICAL
                }
                this.itemAnimator = DefaultItemAnimator()
                adapter = AuthorListAdapter()
            }

            communitySwipeRefresh.setOnRefreshListener { viewModel.dispatch(CommunityFlowEvent.Unignore) }
            addPostBtn.setOnClickListener { viewModel.dispatch(CommunityFlowEvent.OpenRules) }
        }
    }

    private fun renderCommunityHeader(model: CommunityFlowPresentationModel) = with(binding) {
        communityHeader.renderModel = model.headerRenderModel
        communityBackground.loadImageWithPlaceholderRes(
            model.background,
            R.drawable.ic_default_gradient
        )
        communityAvatar.loadImageWithPlaceholderRes(model.avatar, R.drawable.ic_community_default)
        communityName.text = model.communityName
        communitySubscribe.showProgress = model.isSubscribeInProcess
        communitySubscribe.subscribed = model.isSubscribed
        // getQuantityString uses the count twice: once to choose the plural form and once as the
        // format argument. For example, a userCount of 1 selects the singular form and shows 1.
        communityUsersCount.text =
            requireContext().resources.getQuantityString(
                R.plurals.users,
                model.userCount,
                model.userCount
            )
        communityPostsCount.text =
            requireContext().resources.getQuantityString(
                R.plurals.posts,
                model.postCount,
                model.postCount
            )
    }

    private fun renderCommunitySections(model: CommunityFlowPresentationModel) = with(binding) {
        // Each section hides when it has nothing to show. The rules hide on an empty string. The
        // info block stays visible if about, the managers list or the authors list has content: an
        // empty about with two managers still shows the block, with only the managers label.
        communityRulesLayout.isVisible = model.rules.isNotEmpty()
        communityRules.text = model.rules

        communityInfoLayout.isVisible = model.about.isNotEmpty() ||
                model.communityManageList.isNotEmpty() ||
                model.popularAuthorsList.isNotEmpty()

        communityInfo.text = model.about

        communityManageLabel.isVisible = model.communityManageList.isNotEmpty()
        popularAuthorsLabel.isVisible = model.popularAuthorsList.isNotEmpty()

        (communityManageList.adapter as TeamUserListAdapter).submitList(model.communityManageList)
        (popularAuthorsList.adapter as AuthorListAdapter).submitList(model.popularAuthorsList)
    }

    private fun renderModel(model: CommunityFlowPresentationModel) {
        // During a pull-to-refresh, the central progress is hidden and the swipe spinner follows
        // isProgressVisible, so a model with isProgressVisible false stops the spinner. Outside a
        // refresh, only the central progress shows loading.
        if (binding.communitySwipeRefresh.isRefreshing) {
            binding.communityProgress.isVisible = false
            binding.communitySwipeRefresh.isRefreshing = model.isProgressVisible
        } else {
            binding.communityProgress.isVisible = model.isProgressVisible
        }

        // The content container is hidden whenever progress is visible, including during a
        // refresh, and it shows again once the model reports that loading is done.
        binding.communitySwipeRefresh.isVisible = !model.isProgressVisible

        renderCommunityHeader(model)
        renderCommunitySections(model)
    }

    private fun renderEvent(event: UIEvent) {
        // Of the CommunityFlowAction values, only Dismiss does anything here, and it opens the
        // bottom sheet. Other actions are dropped, and every non-action event goes to
        // processCommonEvent.
        when (event) {
            is CommunityFlowAction -> {
                if (event is CommunityFlowAction.Dismiss) showMoreDialog()
            }
            else -> processCommonEvent(event)
        }
    }

    private fun showMoreDialog() {
        // A new sheet and binding are inflated on every call. Each option dispatches its event
        // first and then dismisses the dialog.
        val sheetBinding = DialogCommunityMoreBinding.inflate(layoutInflater)
        val bottomSheetDialog = BottomSheetDialog(requireContext())

        bottomSheetDialog.setContentView(sheetBinding.root)
        bottomSheetDialog.setCancelable(true)

        with(sheetBinding) {
            communityHideComments.setOnClickListener {
                viewModel.dispatch(CommunityFlowEvent.Share)
                bottomSheetDialog.dismiss()
            }
            communityHidePosts.setOnClickListener {
                viewModel.dispatch(CommunityFlowEvent.Subscribe)
                bottomSheetDialog.dismiss()
            }
        }
        bottomSheetDialog.show()
    }

    override fun onBackPress(): Boolean {
        var back = false
        // Only the first child that implements BackPressHandler is asked, and only when it is
        // visible. If it returns false, or no child qualifies, the view model receives
        // CommunityFlowEvent.Refresh.
        val fragments = childFragmentManager.fragments.firstOrNull { it is BackPressHandler }
        if (fragments?.isVisible == true) {
            back = (fragments as? BackPressHandler)?.onBackPress() ?: false
        }
        if (!back) {
            viewModel.dispatch(CommunityFlowEvent.Refresh)
        }

        // Returning true on every path tells the caller that the press was consumed.
        return true
    }

    override fun provideCommunityPostsSubFlowComponent(
        target: CommunityPostsSubFlowFragment,
        inputData: CommunityPostsInputData
    ): CommunityPostsSubFlowComponent {
        // Child posts fragments are built from this fragment's component. Calling this forces the
        // lazy component, so the arguments must be present.
        return component.communityPostsSubFlowFactory().create(target, inputData)
    }

    companion object {
        /**
         * The arguments go through toBundle so that the component's fromBundle call can read the
         * name back under the same key.
         */
        fun newInstance(inputData: CommunityFlowArgs): Fragment {
            return CommunityFlowFragment().apply {
                arguments = inputData.toBundle()
            }
        }
    }
}
