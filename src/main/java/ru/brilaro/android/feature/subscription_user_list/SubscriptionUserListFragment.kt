/*
 * Shows a searchable, pull-to-refresh list of subscription users and turns user input into
 * SubscriptionUserAction dispatches on the view model. Dependencies are injected in onCreate from
 * a component that the parent fragment supplies. The view model is built from the injected
 * factory. After initViews sets up the RecyclerView, the fragment hands the router to the view
 * model and renders each presentation model and event it emits, observed for the view lifecycle.
 */
package ru.brilaro.android.feature.subscription_user_list

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import di.SubscriptionUserListComponent
import javax.inject.Inject
import parentrouter.ParentRouter as SubscriptionUserListNavigator
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.viewModel as viewModels
import ru.brilaro.android.common.arch.presentation.ContentItem
import ru.brilaro.android.common.view.divider.view.MarginDelegate
import ru.brilaro.android.common.view.divider.view.MarginItemDivider
import ru.brilaro.android.common.view.divider.view.TopDownLineDivider
import ru.brilaro.android.common.view.info.view.InfoItemFactory
import ru.brilaro.android.common.view.universal_adapter.UniversalListAdapter
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolderFactory
import ru.brilaro.android.databinding.FragmentSubscriptionUserListBinding
import ru.brilaro.android.feature.subscription_user_list.presentation.SubscriptionUserAction
import ru.brilaro.android.feature.subscription_user_list.presentation.SubscriptionUserListPresentationModel
import ru.brilaro.android.feature.subscription_user_list.presentation.SubscriptionUserListViewModel
import ru.brilaro.android.feature.subscription_user_list.view.holder.SubscriptionUserViewHolderFactory

class SubscriptionUserListFragment : BaseFragment(R.layout.fragment_subscription_user_list) {

    @Inject lateinit var router: SubscriptionUserListNavigator
    @Inject lateinit var viewModelFactory: SubscriptionUserListViewModel.ViewModelFactory
    private val binding: FragmentSubscriptionUserListBinding by viewBinding()
    private val viewModel: SubscriptionUserListViewModel by viewModels { viewModelFactory.create(it) }
    /**
     * Requires the parent fragment to implement SubscriptionUserListComponent.ComponentProvider;
     * otherwise the cast throws on first access in onCreate.
     */
    private val component by lazy {
        (parentFragment as SubscriptionUserListComponent.ComponentProvider)
            .provideSubscriptionUserListComponent()
    }

    companion object {
        fun newInstance(): Fragment {
            return SubscriptionUserListFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here, before onViewCreated reads viewModel, whose creation uses the
        // injected viewModelFactory.
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Assigned each time the view is created, before the observers start receiving models and
        // events.
        viewModel.router = router
        viewModel.observableModel.observe(viewLifecycleOwner) { renderModel(it) }
        viewModel.observableEvent.observe(viewLifecycleOwner) { renderEvent(it) }
    }

    private fun initViews() {
        binding.subscriptionUserSearchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Ignored
            }

            // Dispatches the full current query on every text change, so each keystroke sends a
            // new SearchQueryChanged action.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.dispatch(SubscriptionUserAction.SearchQueryChanged(s.toString()))
            }

            override fun afterTextChanged(s: Editable?) {
                // Ignored
            }
        })

        binding.subscriptionUserSwipeRefresh.setOnRefreshListener {
            viewModel.dispatch(SubscriptionUserAction.Refresh)
        }

        // Row factories for user rows, margins and info rows; user row clicks and action clicks
        // become UserClick and UserActionClick actions.
        val adapters = mutableListOf<UniversalViewHolderFactory>()
        adapters += SubscriptionUserViewHolderFactory(
            { viewModel.dispatch(SubscriptionUserAction.UserClick(it)) },
            { viewModel.dispatch(SubscriptionUserAction.UserActionClick(it)) }
        )
        adapters += MarginDelegate()
        adapters += InfoItemFactory()

        binding.subscriptionUserList.run {
            layoutManager = LinearLayoutManager(context).apply {
                orientation = RecyclerView.VERTICAL
            }
            // Removing the item animator means list updates are shown without RecyclerView's
            // default change animations.
            itemAnimator = null
            adapter = UniversalListAdapter(adapters)

            addItemDecoration(MarginItemDivider())
            addItemDecoration(TopDownLineDivider())
        }
    }

    /**
     * Relies on initViews having installed a UniversalListAdapter. The list is replaced by
     * model.items, while the swipe spinner and the load progress follow their own flags.
     */
    private fun renderModel(model: SubscriptionUserListPresentationModel) {
        binding.subscriptionUserSwipeRefresh.isRefreshing = model.isRefreshProgressVisible
        binding.subscriptionUserProgress.visibility =
            if (model.isLoadProgressVisible) View.VISIBLE else View.GONE

        (binding.subscriptionUserList.adapter as UniversalListAdapter).submitList(model.items)
    }

    /**
     * This screen has no events of its own; each event goes to processCommonEvent.
     */
    private fun renderEvent(event: ContentItem) {
        processCommonEvent(event)
    }
}
