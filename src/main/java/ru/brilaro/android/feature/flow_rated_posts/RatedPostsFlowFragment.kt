/*
 * Hosts a two-tab pager of rated posts and comments under a toolbar search, wired to a view model
 * through a component taken from the hosting activity. That component injects the fragment in
 * onCreate and also builds the post-feed components for child feeds. Search text goes two ways:
 * each change is dispatched to the view model, while a submit, a cleared field or a collapse
 * pushes the query to the pager adapter and to the child fragments that listen for queries. Back
 * presses and toolbar navigation first collapse an open search, then ask a visible child handler,
 * and only then dispatch a close action. The navigator is attached only between onResume and
 * onPause.
 */
package ru.brilaro.android.feature.flow_rated_posts

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.SavedStateHandle

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.tabs.TabLayoutMediator

import javax.inject.Inject

import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder

import app.di.presenters.PostFeedComponent
import app.presentation.contracts.FlowRouter as Router

import ru.brilaro.android.R
import ru.brilaro.android.common.android.BackPressHandler
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.FragmentProvider
import ru.brilaro.android.common.android.FragmentViewModelFactory
import ru.brilaro.android.common.android.ViewModelExtrasLambda
import ru.brilaro.android.common.android.ViewModelOwnerProducer
import ru.brilaro.android.common.android.ViewModelStoreProducer
import ru.brilaro.android.common.arch.presentation.ContentItem as UIEvent
import ru.brilaro.android.databinding.FragmentFlowRatedPostsBinding
import ru.brilaro.android.feature.flow_rated_posts.di.RatedPostsFlowComponent
import ru.brilaro.android.feature.flow_rated_posts.presentation.RatedPostsFlowAction
import ru.brilaro.android.feature.flow_rated_posts.presentation.RatedPostsFlowPresentationModel
import ru.brilaro.android.feature.flow_rated_posts.presentation.RatedPostsFlowViewModel
import ru.brilaro.android.feature.flow_rated_posts.view.RatedPostsPagerAdapter
import ru.brilaro.android.feature.post_list.PostFeedInputData

import search.SearchQueryHolder as SearchQueryAdapter
import search.SearchQueryListener

class RatedPostsFlowFragment : BaseFragment(R.layout.fragment_flow_rated_posts), BackPressHandler,
    PostFeedComponent.ComponentProvider {

    private val binding: FragmentFlowRatedPostsBinding by viewBinding(CreateMethod.BIND)

    @Inject lateinit var viewModelFactory: RatedPostsFlowViewModel.ViewModelFactory

    @Inject lateinit var router: Router

    @Inject lateinit var navigator: Navigator

    @Inject lateinit var navigatorHolder: NavigatorHolder

    private lateinit var searchView: SearchView

    /**
     * Resolved on first use, which is the inject call in onCreate; a host activity that does not
     * implement the provider makes this cast throw.
     */
    private val component: RatedPostsFlowComponent by lazy {
        (activity as RatedPostsFlowComponent.ComponentProvider).provideRatedPostsFlowComponent(this)
    }

    /**
     * The factory lambda reads viewModelFactory, which exists only after injection in onCreate, so
     * viewModel must not be touched before then. The store and the extras come from the same
     * lazily produced owner.
     */
    private val viewModel: RatedPostsFlowViewModel by run {
        val factoryProducer = FragmentViewModelFactory(this) { stateHandle: SavedStateHandle ->
            viewModelFactory.create(stateHandle)
        }
        val owner = lazy(LazyThreadSafetyMode.NONE, ViewModelOwnerProducer(FragmentProvider(this)))
        createViewModelLazy(
            RatedPostsFlowViewModel::class,
            ViewModelStoreProducer(owner),
            ViewModelExtrasLambda(null, owner),
            factoryProducer
        )
    }

    /**
     * Each child feed gets a component built from this flow's component for its own input data.
     */
    override fun providePostFeedComponent(inputData: PostFeedInputData): PostFeedComponent {
        return component.postFeedComponentProvider().create(inputData)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
    }

    /**
     * With the navigator removed while paused, navigation commands are not applied to this
     * fragment's navigator until onResume sets it again.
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

        // Set before any click can dispatch CloseAction, since the view model routes that action
        // through it.
        viewModel.router = router

        viewModel.observableModel.observe(viewLifecycleOwner) { model ->
            renderModel(model)
        }

        viewModel.observableEvent.observe(viewLifecycleOwner) { event ->
            renderEvent(event)
        }
    }

    private fun initViews() {
        initSearch()
        initSections()
    }

    private fun initSections() {
        // Pager position 0 is the posts section and every other position is comments.
        binding.ratedPostsScreenContainer.adapter = RatedPostsPagerAdapter(this)

        TabLayoutMediator(
            binding.ratedPostsTabLayout,
            binding.ratedPostsScreenContainer
        ) { tab, position ->
            tab.text = if (position == 0) {
                getString(R.string.flow_rated_posts_section_posts)
            } else {
                getString(R.string.flow_rated_posts_section_comments)
            }
        }.attach()
    }

    private fun initSearch() {
        binding.ratedPostsToolbar.inflateMenu(R.menu.menu_flow_posts)

        val searchItem = binding.ratedPostsToolbar.menu.findItem(R.id.posts_menu_search)
        // Assumes the menu's search item uses a SearchView as its action view.
        searchView = searchItem.actionView as SearchView

        searchView.setOnQueryTextListener(searchListener)

        searchItem.setOnActionExpandListener(searchExpandListener)

        binding.ratedPostsToolbar.setNavigationOnClickListener {
            // While search is expanded, a navigation click only collapses it, and a second click
            // closes the flow.
            if (closeSearch()) {
                viewModel.dispatch(RatedPostsFlowAction.CloseAction)
            }
        }
    }

    // Returns false when an expanded search was collapsed instead.
    private fun closeSearch(): Boolean {
        // A non-iconified SearchView is expanded. Collapsing it fires searchExpandListener, which
        // submits an empty query.
        if (!searchView.isIconified) {
            binding.ratedPostsToolbar.collapseActionView()
            return false
        }
        return true
    }

    private fun renderEvent(event: UIEvent) {
        processCommonEvent(event)
    }

    private fun renderModel(model: RatedPostsFlowPresentationModel) {
        // Restores the view model's text only into an empty field, so typed text is never
        // overwritten. Submitting pushes it to the children too. The resulting change event
        // dispatches the same text back, but the field is then non-blank, so this branch does not
        // run again.
        if (model.searchText.isNotBlank() && searchView.query.isNullOrBlank()) {
            searchView.setQuery(model.searchText, true)
        }
    }

    override fun onBackPress(): Boolean {
        // An expanded search takes the back press by collapsing.
        if (!closeSearch()) return true

        // Only the first child that handles back presses is asked, and only while it is visible.
        val childHandler =
            childFragmentManager.fragments.firstOrNull { it is BackPressHandler }
        var handled = false
        if (childHandler != null && childHandler.isVisible) {
            // If no child handles the press, handled stays false and the flow closes.
            handled = (childHandler as? BackPressHandler)?.onBackPress() ?: false
        }
        if (!handled) {
            viewModel.dispatch(RatedPostsFlowAction.CloseAction)
        }
        // Always reports the press as consumed, so the caller never handles it further.
        return true
    }

    private val searchListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextChange(newText: String): Boolean {
            viewModel.dispatch(RatedPostsFlowAction.SearchTextChanged(newText))
            // Clearing the field counts as submitting "", so the lists reset without a submit key.
            if (newText.isEmpty()) {
                onQueryTextSubmit(newText)
            }
            return true
        }

        override fun onQueryTextSubmit(query: String): Boolean {
            (binding.ratedPostsScreenContainer.adapter as? SearchQueryAdapter)
                ?.searchQuery = query
            childFragmentManager.fragments
                .mapNotNull { it as? SearchQueryListener }
                .forEach { it.onQueryChanged(query) }

            return true
        }
    }

    private val searchExpandListener = object : MenuItem.OnActionExpandListener {
        override fun onMenuItemActionExpand(item: MenuItem): Boolean {
            return true
        }

        override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
            // Collapsing clears the children's query. The view model's search text is not changed
            // here.
            searchListener.onQueryTextSubmit("")
            return true
        }
    }

    companion object {
        fun newInstance() = RatedPostsFlowFragment()
    }
}
