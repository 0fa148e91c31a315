/*
 * Shows a scrollable feed of posts and turns each user signal into a PostFeedAction sent to
 * PostFeedViewModel. Dependencies are injected in onCreate from a component supplied by the parent
 * fragment. Both view models are built lazily after that, so they must not be touched before
 * onCreate. Once the view exists, initViews sets up the adapter, refresh, paging and scroll
 * listeners, and the fragment then observes the view model. Each presentation model fills the
 * list, the empty state and the hidden-post counter; each event passes through the registered item
 * filters before the fragment's own handling.
 */
package ru.brilaro.android.feature.post_list

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.SavedStateHandle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import navigation.PostRouter
import app.flow.parent.DismissibleRouter
import ru.brilaro.android.R
import ru.brilaro.android.common.android.BaseFragment
import ru.brilaro.android.common.android.FragmentProvider
import ru.brilaro.android.common.android.FragmentViewModelFactory
import ru.brilaro.android.common.android.LoadMoreScrollListener
import ru.brilaro.android.common.android.ViewModelExtrasLambda
import ru.brilaro.android.common.android.ViewModelOwnerProducer
import ru.brilaro.android.common.android.ViewModelStoreProducer
import ru.brilaro.android.common.arch.presentation.ContentItem as UIEvent
import ru.brilaro.android.common.view.post.presentation.PostAdapterListener
import ru.brilaro.android.common.view.post.presentation.PostViewModel
import ru.brilaro.android.common.view.post.view.PostViewHolderFactory
import ru.brilaro.android.common.view.progress.ProgressAdapterDelegate
import ru.brilaro.android.common.view.universal_adapter.ItemFilter
import ru.brilaro.android.common.view.universal_adapter.UniversalListAdapter
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolderFactory
import ru.brilaro.android.data.post.model.PostSection
import ru.brilaro.android.databinding.FragmentPostFeedBinding
import ru.brilaro.android.feature.flow_main.HideVisitedListener
import app.di.presenters.PostFeedComponent
import ru.brilaro.android.feature.post_list.presentation.PostFeedAction
import ru.brilaro.android.feature.post_list.presentation.PostFeedEvent
import ru.brilaro.android.feature.post_list.presentation.PostFeedPresentationModel
import ru.brilaro.android.feature.post_list.presentation.PostFeedViewModel
import ru.brilaro.android.feature.post_list.view.holder.PostCategoryHeaderDelegate
import search.SearchQueryListener

class PostFeedFragment : BaseFragment(R.layout.fragment_post_feed),
    HideVisitedListener, SearchQueryListener {

    companion object {
        /**
         * Puts the input data into the arguments Bundle, where the component lazy reads it back
         * with toPostFeedInputData.
         */
        fun newInstance(inputData: PostFeedInputData): Fragment {
            return PostFeedFragment().apply {
                arguments = inputData.toBundle()
            }
        }
    }

    /**
     * Binds to the view inflated from the layout passed to BaseFragment, so it can only be used
     * while that view exists.
     */
    private val binding: FragmentPostFeedBinding by viewBinding(CreateMethod.BIND)

    @Inject
    lateinit var postViewModelFactory: PostViewModel.PostViewModelFactory

    @Inject
    lateinit var viewModelFactory: PostFeedViewModel.Factory

    @Inject
    lateinit var router: DismissibleRouter

    /**
     * Built on first access, the inject call in onCreate. The parent fragment must implement
     * PostFeedComponent.ComponentProvider, or the cast throws.
     */
    private val component: PostFeedComponent by lazy {
        val inputData = requireArguments().toPostFeedInputData()
        (parentFragment as PostFeedComponent.ComponentProvider)
            .providePostFeedComponent(inputData)
    }

    /**
     * createViewModelLazy waits until the first access in onViewCreated to create the view model.
     * By then onCreate has set viewModelFactory, which the factory lambda reads, and the lambda
     * passes its SavedStateHandle straight to that factory.
     */
    private val viewModel: PostFeedViewModel by run {
        val factoryProducer = FragmentViewModelFactory(this) { stateHandle: SavedStateHandle ->
            viewModelFactory.create(stateHandle)
        }
        val owner = lazy(LazyThreadSafetyMode.NONE, ViewModelOwnerProducer(FragmentProvider(this)))
        createViewModelLazy(
            PostFeedViewModel::class,
            ViewModelStoreProducer(owner),
            ViewModelExtrasLambda(null, owner),
            factoryProducer
        )
    }

    @Inject
    lateinit var postRouter: PostRouter

    /**
     * Built the same way as viewModel but through postViewModelFactory. It is first touched in
     * initViews, where the post holders and the adapter listener are created.
     */
    private val postViewModel: PostViewModel by run {
        val factoryProducer = FragmentViewModelFactory(this) { stateHandle: SavedStateHandle ->
            postViewModelFactory.create(stateHandle)
        }
        val owner = lazy(LazyThreadSafetyMode.NONE, ViewModelOwnerProducer(FragmentProvider(this)))
        createViewModelLazy(
            PostViewModel::class,
            ViewModelStoreProducer(owner),
            ViewModelExtrasLambda(null, owner),
            factoryProducer
        )
    }

    /**
     * Reassigned on every onViewCreated, so it always serves the current view.
     */
    private lateinit var adapter: UniversalListAdapter
    /**
     * Filters that may consume a UI event before renderEvent handles it. initViews fills the list
     * and onDestroyView empties it.
     */
    private val eventProviderList = mutableListOf<ItemFilter>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before either view model is read, because their factory lambdas use the
        // injected factories.
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        viewModel.router = router
        viewModel.observableModel.observe(viewLifecycleOwner, ::renderModel)
        viewModel.observableEvent.observe(viewLifecycleOwner, ::renderEvent)
    }

    override fun onDestroyView() {
        // initViews adds a new PostAdapterListener holding the RecyclerView each time a view is
        // created. Clearing the list here keeps listeners tied to a destroyed view from piling up
        // and still receiving events.
        eventProviderList.clear()
        super.onDestroyView()
    }

    override fun onHideVisitedChanged(hideVisited: Boolean) {
        viewModel.dispatch(PostFeedAction.HideVisitedChanged(hideVisited))
    }

    override fun onQueryChanged(query: String) {
        viewModel.dispatch(PostFeedAction.SearchPosts(query))
    }

    fun onSectionChanged(type: PostSection) {
        viewModel.dispatch(PostFeedAction.SectionChanged(type))
    }

    fun onSubtypeChanged(subtype: FeedFilter) {
        viewModel.dispatch(PostFeedAction.SubtypeChanged(subtype))
    }

    /**
     * Stops at the first filter whose handleEvent returns true, so a later filter only sees events
     * the earlier ones declined, and only unconsumed events reach the when below.
     */
    private fun renderEvent(event: UIEvent) {
        // Event providers get the first chance to consume the event
        for (eventHandler in eventProviderList) {
            val handleResult = eventHandler.handleEvent(event)
            if (handleResult) return
        }
        when (event) {
            is PostFeedEvent -> if (event == PostFeedEvent.ScrollToTop) {
                binding.rvPostFeed.scrollToPosition(0)
            }

            else -> processCommonEvent(event)
        }
    }

    private fun renderModel(feedPresentationModel: PostFeedPresentationModel) {
        with(binding) {
            // The spinner follows isLoadMoreVisible rather than the pull gesture, so the view
            // model decides when it appears and stops.
            postFeedSwipeRefreshLayout.isRefreshing = feedPresentationModel.isLoadMoreVisible
            adapter.submitList(feedPresentationModel.items)
            postFeedEmptyInfo.isVisible = feedPresentationModel.isEmpty
            // A count of 3 shows the plural string formatted with 3, while zero or a negative
            // count hides the label.
            if (feedPresentationModel.hiddenPostCount > 0) {
                hiddenPostCount.text = resources.getQuantityString(
                    R.plurals.hidden_post_count,
                    feedPresentationModel.hiddenPostCount,
                    feedPresentationModel.hiddenPostCount
                )
                hiddenPostCount.isVisible = true
            } else {
                hiddenPostCount.isVisible = false
            }
        }
    }

    private fun initViews() {
        with(binding) {
            postFeedSwipeRefreshLayout.setOnRefreshListener {
                viewModel.dispatch(PostFeedAction.Refresh)
            }

            // Lets the shared PostViewModel and this RecyclerView handle post-level events before
            // the feed does.
            eventProviderList.add(PostAdapterListener(postViewModel, rvPostFeed))
            // Holder factories for posts, progress rows and category headers. The header callbacks
            // turn a chosen category id or a settings tap into actions.
            adapter = UniversalListAdapter(
                mutableListOf<UniversalViewHolderFactory>().apply {
                    add(PostViewHolderFactory(postViewModel))
                    add(ProgressAdapterDelegate())
                    add(
                        PostCategoryHeaderDelegate(
                            { categoryId ->
                                viewModel.dispatch(PostFeedAction.CategorySelected(categoryId))
                            },
                            {
                                viewModel.dispatch(PostFeedAction.CategorySettingsClick)
                            }
                        )
                    )
                }
            )
            rvPostFeed.layoutManager = LinearLayoutManager(requireContext()).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            rvPostFeed.itemAnimator = DefaultItemAnimator()
            rvPostFeed.adapter = adapter
            // Paging: the listener's callback asks the view model for the next page.
            rvPostFeed.addOnScrollListener(
                LoadMoreScrollListener({
                    viewModel.dispatch(PostFeedAction.LoadMore)
                })
            )
            val dividerItemDecoration = DividerItemDecoration(
                requireContext(),
                LinearLayoutManager.VERTICAL
            )
            // If the drawable can't be loaded, the decoration keeps its default divider.
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.post_divider_with_padding
            )
                ?.let {
                    dividerItemDecoration.setDrawable(it)
                }
            rvPostFeed.addItemDecoration(dividerItemDecoration)

            binding.rvPostFeed.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // Pull-to-refresh is only allowed while the list is scrolled to the very top
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        val firstVisibleItemPosition =
                            layoutManager.findFirstVisibleItemPosition()
                        val firstVisibleItem =
                            layoutManager.findViewByPosition(firstVisibleItemPosition)
                        // Refresh is enabled only when item 0 is visible with its top edge at 0.
                        // On an empty list findFirstVisibleItemPosition gives NO_POSITION,
                        // findViewByPosition then returns null, and null == 0 is false, so refresh
                        // stays disabled.
                        postFeedSwipeRefreshLayout.isEnabled =
                            firstVisibleItem?.top == 0 && firstVisibleItemPosition == 0
                    }

                    // Report every currently shown item as visited
                    for (i in 0 until rvPostFeed.childCount) {
                        val child = rvPostFeed.getChildAt(i)
                        // This runs on every scroll callback, so one position is sent again each
                        // time the list moves. A child being removed can yield
                        // RecyclerView.NO_POSITION (-1), and these positions reach the view model
                        // unfiltered.
                        val position = rvPostFeed.getChildAdapterPosition(child)
                        viewModel.dispatch(PostFeedAction.OnPostVisited(position))
                    }
                }
            })
        }
    }
}
