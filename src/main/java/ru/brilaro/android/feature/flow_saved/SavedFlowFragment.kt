/*
 * Hosts the saved-items flow: a toolbar with a search action above a horizontal two-tab pager of
 * saved posts and saved comments. The component comes from the hosting activity and injects the
 * navigator, router and view model factory in onCreate, so the view model must not be touched
 * before then. Search text goes to the view model on every change, and reaches the pager adapter
 * and the child fragments only on submit, when the field is cleared, or when search collapses.
 * Child fragments build their own components from this flow's component through the two provider
 * interfaces.
 */
package ru.brilaro.android.feature.flow_saved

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
import app.router.main.SavedFlowRouter as AppRouter
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BackPressHandler
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.FragmentProvider
import ru.brilaro.android.common.android.FragmentViewModelFactory
import ru.brilaro.android.common.android.ViewModelExtrasLambda
import ru.brilaro.android.common.android.ViewModelOwnerProducer
import ru.brilaro.android.common.android.ViewModelStoreProducer
import ru.brilaro.android.common.arch.presentation.ContentItem as UIEvent
import ru.brilaro.android.databinding.FragmentFlowSavedBinding
import ru.brilaro.android.feature.flow_saved.presentation.SavedFlowAction
import ru.brilaro.android.feature.flow_saved.presentation.SavedFlowPresentationModel
import ru.brilaro.android.feature.flow_saved.presentation.SavedFlowViewModel
import ru.brilaro.android.feature.flow_saved.view.SavedPagerAdapter
import ru.brilaro.android.feature.post_list.PostFeedInputData
import ru.brilaro.android.feature.saved_comments.SavedCommentsInputData
import di.SavedCommentsComponent
import savedflow.SavedFlowComponent
import search.SearchQueryHolder as SearchQueryAdapter
import search.SearchQueryListener

class SavedFlowFragment :
    BaseFragment(R.layout.fragment_flow_saved),
    BackPressHandler,
    PostFeedComponent.ComponentProvider,
    SavedCommentsComponent.ComponentProvider {

    private val binding: FragmentFlowSavedBinding by viewBinding(CreateMethod.BIND)

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var viewModelFactory: SavedFlowViewModel.Factory

    /**
     * Built on first use; the hosting activity must implement the provider interface, otherwise
     * the cast throws ClassCastException.
     */
    private val component: SavedFlowComponent by lazy {
        (activity as SavedFlowComponent.ComponentProvider).provideSavedFlowComponent(this)
    }

    // View model scoped to this fragment, created by the injected factory from its SavedStateHandle
    private val viewModel: SavedFlowViewModel by run {
        // One owner lazy is shared by the store producer and the extras, so both resolve to the
        // same owner; thread-safety is skipped because it is only read on the main thread.
        val ownerLazy = lazy(LazyThreadSafetyMode.NONE, ViewModelOwnerProducer(FragmentProvider(this)))
        createViewModelLazy(
            SavedFlowViewModel::class,
            ViewModelStoreProducer(ownerLazy),
            ViewModelExtrasLambda(null, ownerLazy),
            FragmentViewModelFactory(this) { stateHandle: SavedStateHandle ->
                viewModelFactory.create(stateHandle)
            }
        )
    }

    @Inject
    lateinit var router: AppRouter

    private lateinit var searchView: SearchView

    private val searchListener = object : SearchView.OnQueryTextListener {
        // The query goes to the pager adapter only if it implements the query-holder interface,
        // then to every current child fragment that listens for queries; returning true tells
        // SearchView the submit was handled.
        override fun onQueryTextSubmit(query: String): Boolean {
            (binding.savedScreenContainer.adapter as? SearchQueryAdapter)
                ?.searchQuery = query
            childFragmentManager.fragments
                .filterIsInstance<SearchQueryListener>()
                .forEach { it.onQueryChanged(query) }
            return true
        }

        override fun onQueryTextChange(query: String): Boolean {
            viewModel.dispatch(SavedFlowAction.SearchTextChanged(query))
            // Clearing the field acts as a submit, so the lists reset without the user pressing
            // search.
            if (query.isEmpty()) {
                onQueryTextSubmit(query)
            }
            return true
        }
    }

    private val searchExpandListener = object : MenuItem.OnActionExpandListener {
        override fun onMenuItemActionExpand(menuItem: MenuItem): Boolean {
            return true
        }

        // Collapsing the action view resets every list with an empty query; returning true lets
        // the collapse go ahead.
        override fun onMenuItemActionCollapse(menuItem: MenuItem): Boolean {
            searchListener.onQueryTextSubmit("")
            return true
        }
    }

    override fun provideSavedCommentsComponent(inputData: SavedCommentsInputData): SavedCommentsComponent {
        return component.savedCommentsComponentProvider().create(inputData)
    }

    override fun providePostFeedComponent(inputData: PostFeedInputData): PostFeedComponent {
        return component.postFeedComponentProvider().create(inputData)
    }

    /**
     * Only the first child fragment that handles back presses is asked, and only while it is
     * visible.
     */
    override fun onBackPress(): Boolean {
        val foundHandlers = childFragmentManager.fragments
            .firstOrNull { it is BackPressHandler }

        val handled = if (foundHandlers != null && foundHandlers.isVisible) {
            (foundHandlers as? BackPressHandler)?.onBackPress() ?: false
        } else {
            false
        }
        // Both branches return true, so a back press never falls through to the caller; when no
        // child handles it, the flow asks its view model to close.
        if (handled.not()) {
            viewModel.dispatch(SavedFlowAction.Close)
            return true
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
    }

    /**
     * The navigator is detached before the fragment pauses and re-attached in onResume, so it is
     * attached only while the fragment is resumed.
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
        // The router is handed to the view model before observation starts, so actions that come
        // from the first rendered model can already navigate.
        viewModel.router = router
        viewModel.observableModel.observe(viewLifecycleOwner, ::renderModel)
        viewModel.observableEvent.observe(viewLifecycleOwner, ::renderEvent)
    }

    private fun initViews() {
        initSearch()
        initSections()
    }

    /**
     * Returns false after collapsing an open search, so the navigation icon first closes search
     * and closes the flow only on a second tap.
     */
    private fun closeSearch(): Boolean {
        if (searchView.isIconified.not()) {
            binding.savedToolbar.collapseActionView()
            return false
        }
        return true
    }

    private fun initSearch() {
        binding.savedToolbar.inflateMenu(R.menu.search_menu)
        val searchItem = binding.savedToolbar.menu.findItem(R.id.search)
        searchView = searchItem.actionView as SearchView
        searchView.setOnQueryTextListener(searchListener)
        searchItem.setOnActionExpandListener(searchExpandListener)

        binding.savedToolbar.setNavigationOnClickListener {
            if (closeSearch()) {
                viewModel.dispatch(SavedFlowAction.Close)
            }
        }
    }

    private fun initSections() {
        binding.savedScreenContainer.orientation =
            androidx.viewpager2.widget.ViewPager2.ORIENTATION_HORIZONTAL
        binding.savedScreenContainer.adapter = SavedPagerAdapter(this)
        TabLayoutMediator(binding.savedTabLayout, binding.savedScreenContainer) { tab, position ->
            tab.text =
                when (position) {
                    // Any position other than 0 or 1 falls back to the posts label.
                    0 -> getString(R.string.saved_type_post)
                    1 -> getString(R.string.saved_type_comment)
                    else -> getString(R.string.saved_type_post)
                }
        }
            .attach()
        binding.savedTabLayout.visibility = View.VISIBLE
    }

    private fun renderEvent(event: UIEvent) {
        processCommonEvent(event)
    }

    private fun renderModel(model: SavedFlowPresentationModel) {
        // This restores a saved query into an empty field, for example after the view is
        // recreated. Passing true submits it, so the adapter and the child fragments receive it
        // again. Once the field holds text, the check fails and the query is not set a second
        // time.
        if (model.searchInput.isNotBlank() && searchView.query.isNullOrBlank()) {
            searchView.setQuery(model.searchInput, true)
        }
    }

    companion object {
        fun newInstance(): SavedFlowFragment = SavedFlowFragment()
    }
}
