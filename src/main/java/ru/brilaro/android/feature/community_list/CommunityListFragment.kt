/*
 * Shows a searchable, refreshable, paged list of communities in a mode taken from the fragment
 * arguments. UI input becomes CommunityListAction values dispatched to the view model, and state
 * comes back through two streams: a presentation model that redraws the list and progress
 * indicators, and one-off events. The order of calls matters: onCreate builds the component and
 * injects router and viewModelFactory, and only later does onViewCreated touch the lazily created
 * view model, give it the router and start observing.
 */
package ru.brilaro.android.feature.community_list

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import di.CommunityListComponent
import app.router.communityfilter.CommunityFilterRouter
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.FragmentViewModelFactory
import ru.brilaro.android.common.android.LoadMoreScrollListener
import ru.brilaro.android.common.arch.presentation.ContentItem
import ru.brilaro.android.common.view.info.view.InfoItemFactory
import ru.brilaro.android.common.view.progress.ProgressAdapterDelegate
import ru.brilaro.android.common.view.universal_adapter.UniversalListAdapter
import ru.brilaro.android.databinding.DialogCommunityMoreBinding
import ru.brilaro.android.databinding.FragmentCommunityListBinding
import ru.brilaro.android.feature.community_list.presentation.CommunityListAction
import ru.brilaro.android.feature.community_list.presentation.CommunityListEffect
import ru.brilaro.android.feature.community_list.presentation.CommunityListPresentationModel
import ru.brilaro.android.feature.community_list.presentation.CommunityListViewModel
import ru.brilaro.android.feature.community_list.view.CommunityListDelegate
import ru.brilaro.android.feature.community_list.view.CommunityListDivider

class CommunityListFragment : BaseFragment(R.layout.fragment_community_list) {

    companion object {

        /**
         * The input data is stored in the arguments, so a recreated fragment can rebuild the same
         * component from requireArguments().
         */
        fun newInstance(inputData: CommunityListInputData): Fragment {
            val fragment = CommunityListFragment()
            fragment.arguments = inputData.toBundle()
            return fragment
        }
    }

    /**
     * Set by component.inject in onCreate and handed to the view model in onViewCreated, so it
     * must not be read before onCreate.
     */
    lateinit var router: CommunityFilterRouter

    private val binding: FragmentCommunityListBinding by viewBinding(CreateMethod.BIND)
    /**
     * Built on first access, which is the inject call in onCreate. The parent fragment must
     * implement CommunityListComponent.ComponentProvider, or the cast throws ClassCastException.
     */
    private val component: CommunityListComponent by lazy {
        val inputData = requireArguments().fromBundle()
        (parentFragment as CommunityListComponent.ComponentProvider)
            .provideCommunityListComponent(inputData)
    }

    /**
     * Injected in onCreate and used only when the viewModels delegate first creates the view
     * model.
     */
    lateinit var viewModelFactory: CommunityListViewModel.Factory

    /**
     * Created on first access, which happens in onViewCreated, after injection has set
     * viewModelFactory.
     */
    private val viewModel by viewModels<CommunityListViewModel>(
        factoryProducer = FragmentViewModelFactory(this) {
            viewModelFactory.create(it)
        }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything reads viewModel, because the factory lambda dereferences the
        // lateinit viewModelFactory.
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Assigned again on each view creation because the view model can outlive the view, while
        // the router comes from this fragment's injection.
        viewModel.router = router
        // Both observers are tied to viewLifecycleOwner, so they detach when the view is destroyed
        // and do not pile up when the view is recreated.
        viewModel.observableModel.observe(viewLifecycleOwner) { renderModel(it) }
        viewModel.observableEvent.observe(viewLifecycleOwner) { renderEvent(it) }
    }

    private fun initViews() = with(binding) {
        communitiesSearchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Each text change dispatches the whole current query, not the edited fragment.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.dispatch(CommunityListAction.SearchQueryChanged(s.toString()))
            }
        })
        communitiesFilter.setOnClickListener {
            viewModel.dispatch(CommunityListAction.OpenFilter)
        }
        communitiesSwipeRefresh.setOnRefreshListener {
            viewModel.dispatch(CommunityListAction.Refresh)
        }
        val delegates = listOf(
            ProgressAdapterDelegate(),
            InfoItemFactory(),
            CommunityListDelegate(
                onCommunityClick = { id -> viewModel.dispatch(CommunityListAction.CommunityClick(id)) },
                onSubscribeClick = { communityId -> viewModel.dispatch(CommunityListAction.SubscribeClick(communityId)) },
                onMoreClick = { item -> viewModel.dispatch(CommunityListAction.SubscribeMoreClick(item.id)) },
                onTagClick = { }
            )
        )
        communityList.layoutManager = LinearLayoutManager(communityList.context).apply {
            orientation = RecyclerView.VERTICAL
        }
        // Without an animator, list updates from submitList appear at once, with no change
        // animations.
        communityList.itemAnimator = null
        communityList.adapter = UniversalListAdapter(delegates)
        communityList.addItemDecoration(CommunityListDivider())
        // Paging is driven by scrolling; the view model receives only LoadMore and decides which
        // page to fetch.
        communityList.addOnScrollListener(LoadMoreScrollListener({
            viewModel.dispatch(CommunityListAction.LoadMore)
        }))
    }

    /**
     * Renders the whole state every time: the swipe spinner is for pull-to-refresh and the
     * separate progress view is for loading.
     */
    private fun renderModel(model: CommunityListPresentationModel) = with(binding){
        communitiesSwipeRefresh.isRefreshing = model.isRefreshProgressVisible
        communitiesProgress.isVisible = model.isLoadProgressVisible
        (communityList.adapter as UniversalListAdapter).submitList(model.items)
    }

    /**
     * Of the CommunityListEffect values, only ShowSubscribeMoreDialog is handled; other effects of
     * that type are dropped and do not reach processCommonEvent.
     */
    private fun renderEvent(event: ContentItem) {
        when (event) {
            is CommunityListEffect -> if (event is CommunityListEffect.ShowSubscribeMoreDialog) {
                showSubscribeMoreDialog(event.communityId)
            }
            else -> processCommonEvent(event)
        }
    }

    /**
     * Builds a new bottom sheet for each event. Each option dispatches its action and then
     * dismisses the sheet, while closing it with back or an outside tap dispatches nothing.
     */
    private fun showSubscribeMoreDialog(communityId: Int) {
        val view = DialogCommunityMoreBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(view.root)
        dialog.setCancelable(true)
        with(view) {
            communityHidePosts.setOnClickListener {
                viewModel.dispatch(CommunityListAction.HidePosts(communityId))
                dialog.dismiss()
            }
            communityHideComments.setOnClickListener {
                viewModel.dispatch(CommunityListAction.HideComments(communityId))
                dialog.dismiss()
            }
        }
        dialog.show()
    }
}
