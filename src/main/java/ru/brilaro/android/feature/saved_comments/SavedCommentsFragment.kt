/*
 * Shows the saved-comments list that the view model produces and sends refresh and search-query
 * actions back to it. In onCreate the fragment reads its input from its arguments, asks the parent
 * fragment for a component built from that input, and injects the navigator, router and view model
 * factory. The view model is created through that factory, so it must not be touched before
 * injection. Once the view exists, the view model gets the router, and its model and event streams
 * are observed for the view's lifetime. A navigator is attached to the holder only between
 * onResume and onPause.
 */
package ru.brilaro.android.feature.saved_comments

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.SimpleItemAnimator
import by.kirich1409.viewbindingdelegate.viewBinding
import di.SavedCommentsComponent
import javax.inject.Inject
import app.router.main.SavedFlowRouter as Router
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.viewModel as injectViewModel
import ru.brilaro.android.common.arch.presentation.ContentItem as UIEvent
import ru.brilaro.android.common.view.progress.ProgressAdapterDelegate
import ru.brilaro.android.common.view.universal_adapter.ItemFilter
import ru.brilaro.android.common.view.universal_adapter.UniversalListAdapter
import ru.brilaro.android.databinding.FragmentFlowSavedCommentsBinding
import ru.brilaro.android.feature.saved_comments.presentation.SavedCommentsAction
import ru.brilaro.android.feature.saved_comments.presentation.SavedCommentsPresentationModel
import ru.brilaro.android.feature.saved_comments.presentation.SavedCommentsViewModel
import search.SearchQueryListener
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder

internal class SavedCommentsFragment : BaseFragment(R.layout.fragment_flow_saved_comments),
    SearchQueryListener {

    companion object {
        fun newInstance(data: SavedCommentsInputData): Fragment {
            return SavedCommentsFragment()
                .apply { arguments = data.toBundle() }
        }
    }

    private val binding: FragmentFlowSavedCommentsBinding by viewBinding()

    /**
     * Lazy, so the arguments and parent are first read in onCreate; the parent fragment must
     * implement ComponentProvider or the cast throws.
     */
    private val component by lazy {
        val inputData: SavedCommentsInputData = requireArguments().fromBundle()
        (parentFragment as SavedCommentsComponent.ComponentProvider)
            .provideSavedCommentsComponent(inputData)
    }

    // The factory is read only when the view model is created, after injection.
    private val viewModel: SavedCommentsViewModel by injectViewModel(
        viewModelFactoryCreator = { stateHandle -> viewModelFactory.create(stateHandle) }
    )

    private val eventProviderList: List<ItemFilter> = mutableListOf()

    private lateinit var adapter: UniversalListAdapter

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    @Inject
    lateinit var router: Router

    @Inject
    lateinit var viewModelFactory: SavedCommentsViewModel.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        component.inject(this)
    }

    override fun onResume() {
        super.onResume()

        navigatorHolder.setNavigator(navigator)
    }

    override fun onPause() {
        // Detaching before super.onPause means commands issued while paused are not run by this
        // fragment's navigator.
        navigatorHolder.removeNavigator()

        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()

        // Set on every view creation, before observing starts, so the view model has a router when
        // model or events arrive.
        viewModel.router = router

        viewModel.observableModel.observe(viewLifecycleOwner) { renderModel(it) }
        viewModel.observableEvent.observe(viewLifecycleOwner) { renderEvent(it) }
    }

    private fun initViews() {
        binding.apply {
            adapter = UniversalListAdapter(
                mutableListOf(
                    ProgressAdapterDelegate(),
                )
            )
            rvComments.adapter = adapter
            (rvComments.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            swipeRefreshLayout.setOnRefreshListener { viewModel.dispatch(SavedCommentsAction.Refresh) }
        }
    }

    private fun renderEvent(event: UIEvent) {
        // any stops at the first filter that handles the event; events no filter handles go to
        // processCommonEvent.
        val success = eventProviderList.any { it.handleEvent(event) }

        if (success) return
        processCommonEvent(event)
    }

    private fun renderModel(model: SavedCommentsPresentationModel) {
        binding.apply {
            progress.visibility = if (model.isProgressVisible) VISIBLE else GONE
            // The refresh spinner can only stay on here, never be turned on: it keeps spinning
            // while a user-started refresh has progress visible, and stops once progress hides.
            swipeRefreshLayout.isRefreshing =
                swipeRefreshLayout.isRefreshing && model.isProgressVisible

            adapter.submitList(model.items)
        }
    }

    override fun onQueryChanged(query: String) {
        viewModel.dispatch(SavedCommentsAction.SearchComments(query))
    }
}
