/*
 * Screen that lists subscription tags, with a search field, pull-to-refresh and a recycler view,
 * all driven by SubscriptionTagListViewModel. User input becomes actions dispatched to the view
 * model. The view model publishes a presentation model, which renderModel draws, and one-off
 * events, which go to processCommonEvent. The parent fragment supplies the DI component, which
 * must inject the router and view model factory in onCreate before onViewCreated uses either of
 * them.
 */
package ru.brilaro.android.feature.subscription_tag_list

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import app.subscriptiontags.di.SubscriptionTagListComponent
import javax.inject.Inject
import subscriptiontagrouter.SubscriptionTagListRouter as Router
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.viewModel as viewModelVoyager
import ru.brilaro.android.common.arch.presentation.ContentItem as IContentPresentationModel
import ru.brilaro.android.common.view.divider.view.MarginDelegate
import ru.brilaro.android.common.view.divider.view.MarginItemDivider
import ru.brilaro.android.common.view.divider.view.TopDownLineDivider
import ru.brilaro.android.common.view.info.view.InfoItemFactory
import ru.brilaro.android.common.view.progress.ProgressAdapterDelegate
import ru.brilaro.android.common.view.universal_adapter.UniversalListAdapter
import ru.brilaro.android.databinding.FragmentSubscriptionTagListBinding
import ru.brilaro.android.feature.subscription_tag_list.presentation.SubscriptionTagListAction
import ru.brilaro.android.feature.subscription_tag_list.presentation.SubscriptionTagListPresentationModel
import ru.brilaro.android.feature.subscription_tag_list.presentation.SubscriptionTagListViewModel
import ru.brilaro.android.feature.subscription_tag_list.view.holder.SubscriptionTagFactory

class SubscriptionTagListFragment : BaseFragment(R.layout.fragment_subscription_tag_list) {

    companion object {
        fun newInstance(): Fragment {
            return SubscriptionTagListFragment()
        }
    }

    private val binding by viewBinding<FragmentSubscriptionTagListBinding>()

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var viewModelFactory: SubscriptionTagListViewModel.Factory

    /**
     * Lazy, and casts parentFragment, so this fragment only works inside a parent that implements
     * the component factory; any other host makes the first access throw.
     */
    private val component by lazy {
        (parentFragment as SubscriptionTagListComponent.SubscriptionTagListComponentFactory)
                .provideSubscriptionTagListComponent()
    }

    /**
     * Built through the injected factory with a state handle, so viewModelFactory must already be
     * injected when viewModel is first read.
     */
    private val viewModel by viewModelVoyager<SubscriptionTagListViewModel> { stateHandle ->
        viewModelFactory.create(stateHandle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        // The router is handed over each time a view is created, before the observers are
        // registered, so the view model can navigate once it starts emitting.
        viewModel.router = router
        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and register again with the next view.
        viewModel.observableModel.observe(viewLifecycleOwner) { renderModel(it) }
        viewModel.observableEvent.observe(viewLifecycleOwner) { renderEvent(it) }
    }

    private fun initViews() {
        // Every text change, each keystroke included, dispatches the full current query as a
        // string; nothing here delays or merges these changes.
        binding.subscriptionTagSearchEditText.doOnTextChanged { searchQuery, _, _, _ ->
            viewModel.dispatch(SubscriptionTagListAction.SearchQueryChanged(searchQuery.toString()))
        }

        binding.subscriptionTagSwipeRefresh.setOnRefreshListener {
            viewModel.dispatch(SubscriptionTagListAction.Retry)
        }

        binding.subscriptionTagList.run {
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }

            itemAnimator = null

            // The list from the view model can mix progress, tag, margin and info items, and each
            // factory handles one of these kinds.
            val factories = mutableListOf(
                ProgressAdapterDelegate(),
                SubscriptionTagFactory(
                    onItemClick = { item -> viewModel.dispatch(SubscriptionTagListAction.TagClick(item)) },
                    onActionClick = { item -> viewModel.dispatch(SubscriptionTagListAction.TagActionClick(item)) }
                ),
                MarginDelegate(),
                InfoItemFactory()
            )

            adapter = UniversalListAdapter(factories)
            addItemDecoration(MarginItemDivider())
            addItemDecoration(TopDownLineDivider())
        }
    }

    private fun renderEvent(item: IContentPresentationModel) {
        processCommonEvent(item)
    }

    private fun renderModel(model: SubscriptionTagListPresentationModel) {
        // The swipe spinner and the separate loader each follow their own flag, so either can show
        // without the other.
        binding.subscriptionTagSwipeRefresh.isRefreshing = model.isRefreshProgressVisible
        binding.subscriptionTagProgress.isVisible = model.isLoadProgressVisible
        (binding.subscriptionTagList.adapter as UniversalListAdapter).submitList(model.items)
    }
}
