/*
 * Shows a searchable, refreshable list of communities and sends each user input to a view model as
 * an action. The fragment's dependencies come from a component held by its parent fragment. They
 * are injected in onCreate, before the view model is first read in onViewCreated, because the view
 * model's factory needs them. The view model is then given the router. Its model stream drives the
 * progress indicators and the list contents, and its event stream goes to the base fragment's
 * common handling.
 */
package ru.brilaro.android.feature.subscription_community_list

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.doOnTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import flow.communitylink.CommunityLinkRouter as Navigator
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.arch.presentation.ContentItem
import ru.brilaro.android.common.view.divider.view.MarginDelegate
import ru.brilaro.android.common.view.divider.view.MarginItemDivider
import ru.brilaro.android.common.view.divider.view.TopDownLineDivider
import ru.brilaro.android.common.view.info.view.InfoItemFactory
import ru.brilaro.android.common.view.progress.ProgressAdapterDelegate
import ru.brilaro.android.common.view.universal_adapter.UniversalListAdapter
import ru.brilaro.android.databinding.FragmentSubscriptionCommunityListBinding
import ru.brilaro.android.feature.subscription_community_list.di.SubscriptionCommunityListComponent
import ru.brilaro.android.feature.subscription_community_list.presentation.CommunityAction
import ru.brilaro.android.feature.subscription_community_list.presentation.SubscriptionCommunityListPresentationModel
import ru.brilaro.android.feature.subscription_community_list.presentation.SubscriptionCommunityListViewModel
import ru.brilaro.android.feature.subscription_community_list.view.holder.SubscriptionCommunityHolderFactory

class SubscriptionCommunityListFragment : BaseFragment(R.layout.fragment_subscription_community_list) {

    private val binding by viewBinding(FragmentSubscriptionCommunityListBinding::class.java, CreateMethod.BIND)

    /**
     * The parent fragment must implement the component provider, or the cast throws. Because it is
     * lazy, the lookup happens at first use in onCreate, once the fragment is attached to its
     * parent.
     */
    private val component: SubscriptionCommunityListComponent by lazy {
        (parentFragment as SubscriptionCommunityListComponent.ComponentProvider).provideSubscriptionCommunityListComponent()
    }

    // The view model is built by the injected factory from the fragment's saved state handle
    private val viewModel: SubscriptionCommunityListViewModel by viewModels {
        // The key and requested class are ignored: whatever viewModelFactory builds is cast to T,
        // and the fragment arguments serve as default values for the handle.
        object : AbstractSavedStateViewModelFactory(this@SubscriptionCommunityListFragment, arguments) {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                viewModelFactory.create(handle) as T
        }
    }

    @Inject
    lateinit var viewModelFactory: SubscriptionCommunityListViewModel.ViewModelFactory

    @Inject
    lateinit var router: Navigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before viewModel is first read, because its factory reads the lateinit
        // viewModelFactory, which would throw if still unset.
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()

        viewModel.router = router

        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed
        // and are attached again with each new view.
        viewModel.observableModel.observe(viewLifecycleOwner) { renderModel(it) }
        viewModel.observableEvent.observe(viewLifecycleOwner) { renderEvent(it) }
    }

    private fun initViews() {
        // Each text change sends the whole current text, so clearing the field sends an empty
        // query.
        binding.subscriptionCommunitySearchEditText.doOnTextChanged { text, _, _, _ ->
            viewModel.dispatch(CommunityAction.SearchQueryChanged(text.toString()))
        }

        // A pull dispatches CommunityActionNone, and the spinner stays on until a model arrives
        // with isRefreshProgressVisible false.
        binding.subscriptionCommunitySwipeRefresh.setOnRefreshListener { viewModel.dispatch(CommunityAction.CommunityActionNone) }

        UniversalListAdapter(
            mutableListOf(
                ProgressAdapterDelegate(),
                SubscriptionCommunityHolderFactory(
                    { viewModel.dispatch(CommunityAction.CommunityClick(it)) },
                    { viewModel.dispatch(CommunityAction.CommunityActionClick(it)) },
                ),
                MarginDelegate(),
                InfoItemFactory()
            )
        ).apply {
            binding.subscriptionCommunityList.layoutManager = LinearLayoutManager(binding.subscriptionCommunityList.context, RecyclerView.VERTICAL, false)
            binding.subscriptionCommunityList.itemAnimator = null
            // renderModel casts the list adapter back to UniversalListAdapter, so this must stay
            // the adapter set here.
            binding.subscriptionCommunityList.adapter = this
            binding.subscriptionCommunityList.addItemDecoration(MarginItemDivider())
            binding.subscriptionCommunityList.addItemDecoration(TopDownLineDivider())
        }
    }

    private fun renderEvent(event: ContentItem) {
        // With only an else branch, every event goes to processCommonEvent.
        when (event) {
            else -> processCommonEvent(event)
        }
    }

    private fun renderModel(model: SubscriptionCommunityListPresentationModel) {
        binding.subscriptionCommunitySwipeRefresh.isRefreshing = model.isRefreshProgressVisible
        binding.subscriptionCommunityProgress.isVisible = model.isLoadProgressVisible

        (binding.subscriptionCommunityList.adapter as UniversalListAdapter).submitList(model.items)
    }

    companion object {
        fun newInstance(): Fragment = SubscriptionCommunityListFragment()
    }
}
