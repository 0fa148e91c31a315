/*
 * Drives a post feed screen. User actions become changes that are sent through the base class's
 * reducer, and the feed type held in state picks which interactor call loads a page. State starts
 * from the screen's input data, and its setter reloads the current page whenever a filter field
 * changes. Each loaded page is sent as a PageLoaded change, followed by one status request per
 * post. Post updates from the interactor are wrapped as PostChanged changes before they reach the
 * base class.
 */
package ru.brilaro.android.feature.post_list.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.data.post.model.Post
import ru.brilaro.android.data.post.model.PostListResponse
import ru.brilaro.android.domain.post.PostInteractor
import ru.brilaro.android.feature.post_list.PostFeedInputData
import ru.brilaro.android.feature.post_list.PostSource
import workers.Workers
import app.flow.parent.DismissibleRouter as PostFeedRouter
import user.UserInteractor

class PostFeedViewModel(
    private val postService: PostInteractor,
    private val userService: UserInteractor,
    private val inputData: PostFeedInputData,
    reducer: PostFeedReducer,
    mapper: PostFeedMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle,
) : ReduxViewModel<PostFeedAction, PostFeedChange, PostFeedState, PostFeedPresentationModel, PostFeedRouter>(
    workers, reducer, mapper, stateHandle
) {
    /**
     * The filter fields start from the screen's input data, so the first load already uses them.
     * The reducer's result arrives in the setter. A change to any filter field reloads the current
     * page with the new filters; other changes, such as a loaded page, do not start a load.
     */
    override var state: PostFeedState = PostFeedState.EMPTY.copy(
        searchQuery = inputData.searchQuery,
        section = inputData.section,
        subtype = inputData.subtype,
        postFeedType = inputData.type,
    )
        set(value) {
            // The previous value must be read before the field is overwritten; otherwise the
            // comparison below would always see equal values and never reload.
            val oldState = field
            field = value

            if (oldState.section != value.section ||
                oldState.subtype != value.subtype ||
                oldState.hideVisited != value.hideVisited ||
                oldState.searchQuery != value.searchQuery ||
                oldState.selectedCategory != value.selectedCategory
            ) {
                // If a load is already showing progress, withProgress becomes false. That skips
                // the guard at the top of loadMore, so the filter reload still runs, without
                // turning the indicator on or off again. nextPage is false, so the current page
                // number is requested again.
                loadMore(withProgress = !value.isProgressVisible, nextPage = false)
            }
        }

    /**
     * Requests the category list on the io worker and sends it as a CategoriesLoaded change.
     * Failures are passed to onError.
     */
    private fun loadCategories() {
        viewModelScope.launch(workers.io) {
            try {
                val categories = userService.loadCategories()
                sendChange(PostFeedChange.CategoriesLoaded(categories))

            } catch (ex: CancellationException) {
                if (ex is ServerException) {
                    onError(ex)
                }
            } catch (ex: Exception) {
                onError(ex)
            }
        }
    }

    /**
     * Picks the page and the request for the current feed type, then hands both to loadPage. For
     * example, with state.page at 3, nextPage true requests page 4, while Refresh passes false and
     * requests page 3 again.
     */
    private fun loadMore(withProgress: Boolean = true, nextPage: Boolean = true) {
        // Only loads that show progress are dropped while progress is visible. Callers passing
        // withProgress false always start a request.
        if (withProgress && state.isProgressVisible) return
        val page = if (nextPage) {
            state.page + 1
        } else {
            state.page
        }
        // Rated and Community read the section from inputData, so section changes in state do not
        // alter their requests. Feed reads section, subtype, hideVisited and searchQuery from
        // state. Any other feed type starts no load.
        when (state.postFeedType) {
            PostSource.Rated -> {
                loadPage({
                    postService.getSectionPosts(
                        page,
                        inputData.section,
                    )
                }, withProgress, page, nextPage)
            }

            PostSource.Community -> {

                loadPage({
                    postService.getCommunityPosts(
                        inputData.communityLinkName,
                        page,
                        inputData.section,
                    )
                }, withProgress, page, nextPage)
            }

            PostSource.Feed -> {
                loadPage({
                    postService.getFeedPosts(
                        page,
                        state.hideVisited,
                        state.section,
                        state.subtype,
                        state.searchQuery
                    )
                }, withProgress, page, nextPage)
            }

            PostSource.Search -> {
                loadPage({
                    postService.searchPosts(
                        page,
                        state.searchQuery,
                        inputData.filterData
                    )
                }, withProgress, page, nextPage)
            }

            PostSource.Saved -> {
                loadPage({
                    // The request uses the id of the category currently selected in state.
                    postService.getSavedPosts(page, state.selectedCategory.id)

                }, withProgress, page, nextPage)
            }

            PostSource.User -> {
                loadPage({
                    // No page number is passed to this call, but the computed page still reaches
                    // PageLoaded through loadPage.
                    postService.getUserPosts(inputData.userName)

                }, withProgress, page, nextPage)
            }

            else -> {}
        }

    }

    /**
     * Runs the request on the io worker. When withProgress is true, it wraps the request between
     * progress-on and progress-off changes. Exceptions are caught inside the try, so the
     * progress-off change is still sent after a failed request.
     */
    private fun loadPage(
        request: suspend () -> PostListResponse,
        withProgress: Boolean,
        page: Int,
        nextPage: Boolean,
    ) {
        viewModelScope.launch(workers.io) {
            getAd()
            if (withProgress) {
                sendChange(PostFeedChange.ProgressVisibility(true))
            }
            try {
                request().apply {
                    // The last argument is true when the page came back with no posts.
                    sendChange(
                        PostFeedChange.PageLoaded(
                            hiddenStoriesCount,
                            posts,
                            page,
                            nextPage,
                            posts.isEmpty()
                        )
                    )
                    // Status requests are launched only after PageLoaded has been sent for the
                    // same posts.
                    updateStatus(posts)
                    updateAdTags(posts)
                }

            } catch (ex: CancellationException) {
                if (ex is ServerException) {
                    onError(ex)
                }
            } catch (ex: Exception) {
                onError(ex)
            }
            if (withProgress) {
                sendChange(PostFeedChange.ProgressVisibility(false))
            }
        }
    }


    private fun rateDownPost(postId: Int) {
        viewModelScope.launch(workers.io) {
            try {
                val result = postService.toggleUpvote(postId)

            } catch (ex: CancellationException) {
                if (ex is ServerException) {
                    onError(ex)
                }
            } catch (ex: Exception) {
                onError(ex)
            }
        }
    }

    private fun rateUpPost(postId: Int) {
        viewModelScope.launch(workers.io) {
            try {
                postService.toggleDownvote(postId)
            } catch (ex: CancellationException) {
                if (ex is ServerException) {
                    onError(ex)
                }
            } catch (ex: Exception) {
                onError(ex)
            }
        }
    }

    private fun savePost(postId: Int) {
        viewModelScope.launch(workers.io) {
            try {
                postService.toggleSavePost(postId)

            } catch (ex: CancellationException) {
                if (ex is ServerException) {
                    onError(ex)
                }
            } catch (ex: Exception) {
                onError(ex)
            }
        }
    }

    private fun setPostVisited(position: Int) {
        // Returns without a request for an empty list, for position -1, or for an index past the
        // end. With 5 posts, only positions 0 to 4 get through.
        if (state.posts.isEmpty() || position == -1 || position >= state.posts.size) return
        state.posts[position].postId.let {

            viewModelScope.launch(workers.io) {
                try {
                    postService.setPostVisited(it)
                } catch (ex: CancellationException) {
                    if (ex is ServerException) {
                        onError(ex)
                    }
                } catch (ex: Exception) {
                    onError(ex)
                }
            }
        }
    }

    /**
     * Starts one coroutine per post, so a page of 20 posts starts 20 status requests at the same
     * time. Each result is tagged with its postId, so the results may arrive in any order.
     */
    private fun updateStatus(list: List<Post>) {
        val jobs = ArrayList<Job>(list.size)
        for (post in list) {
            jobs.add(viewModelScope.launch(workers.io) {
                try {
                    val result = postService.getPostStatus(post.postId)
                    sendChange(PostFeedChange.PostStatusUpdated(result, post.postId))
                } catch (ex: CancellationException) {
                    if (ex is ServerException) {
                        onError(ex)
                    }
                } catch (ex: Exception) {
                    onError(ex)
                }
            })
        }

    }

    private fun updateAdTags(list: List<Post>) {
    }

    private fun getAd() {
        viewModelScope.launch(workers.io) {
            try {
                // no ad is requested
            } catch (ex: CancellationException) {
                if (ex is ServerException) {
                    onError(ex)
                }
            } catch (ex: Exception) {
                onError(ex)
            }
        }
    }

    private fun loadAd() {
    }


    /**
     * For Saved feeds, categories are requested on every call, whether the observer became active
     * or inactive. Only activation calls loadMore with its defaults, which requests the next page
     * unless progress is already visible.
     */
    override fun onObserverActive(active: Boolean) {
        super.onObserverActive(active)
        if (state.postFeedType == PostSource.Saved) {
            loadCategories()
        }
        if (active) {
            loadMore()
            loadAd()
        }
    }

    /**
     * distinctUntilChanged drops any change that equals the one emitted just before it.
     */
    override suspend fun provideChangesObservable(): Flow<PostFeedChange> =
        PostChangesFlow(postService.observePostChanges()).distinctUntilChanged()

    /**
     * Filter actions only send a change. The reload happens in the state setter once the reducer's
     * new state is assigned.
     */
    override fun processAction(action: PostFeedAction) {
        when (action) {
            PostFeedAction.CloseClick -> {
                router?.close()
            }

            PostFeedAction.LoadMore -> {
                // After the end of the feed has been reached, LoadMore requests are ignored.
                if (!state.eof) {
                    loadMore()
                }

            }

            PostFeedAction.Refresh -> loadMore(nextPage = false)
            is PostFeedAction.HideVisitedChanged -> {
                sendChange(PostFeedChange.HideVisitedChanged(action.hideVisited))
            }

            is PostFeedAction.SectionChanged -> {
                sendChange(PostFeedChange.SectionChanged(action.type))
            }

            is PostFeedAction.SubtypeChanged -> {
                sendChange(PostFeedChange.SubtypeChanged(action.subtype))
            }

            is PostFeedAction.SearchPosts -> {
                sendChange(PostFeedChange.SearchChanged(action.searchText))
            }

            is PostFeedAction.OnPostVisited -> {
            }

            is PostFeedAction.CategorySelected -> {
                sendChange(PostFeedChange.CurrentCategoryChanged(action.categoryId))
            }

            PostFeedAction.CategorySettingsClick -> {
                router?.dismiss()
            }
        }
    }

    /**
     * Adapts the interactor's flow of posts. Each collected Post is re-emitted downstream as a
     * PostChanged change, in the collecting coroutine.
     */
    class PostChangesFlow(private val flow: Flow<Post>) : Flow<PostFeedChange> {
        override suspend fun collect(collector: FlowCollector<PostFeedChange>) {
            flow.collect(PostChangesCollector(collector))
        }

        class PostChangesCollector(private val collector: FlowCollector<PostFeedChange>) :
            FlowCollector<Post> {
            override suspend fun emit(value: Post) {
                collector.emit(PostFeedChange.PostChanged(value))
            }

        }
    }

    /**
     * Only the SavedStateHandle is passed in at creation.
     */
    interface Factory {
        fun create(stateHandle: SavedStateHandle):PostFeedViewModel
    }
}
