/*
 * Drives the post screen: processAction routes user actions, and loads run on the io worker and
 * report progress and results as PostFlowChange values through sendChange. A stream of post
 * updates from the post service, filtered to this screen's post id, feeds the same changes. The
 * state starts from PostFlowState.empty, and comparing the post with Post.EMPTY tells whether it
 * has loaded yet. That check picks refresh or first-load progress and gates copying the link or
 * opening the community. Comments reload from page 1 each time an observer becomes active.
 */
package ru.brilaro.android.feature.flow_post.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import comments.CommentInteractor
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import authflow.AuthFlowNavigator
import ru.brilaro.android.common.arch.presentation.LoadState
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.common.utils.ClipboardHelper
import ru.brilaro.android.data.Action
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.data.comment.model.CommentSort
import ru.brilaro.android.data.post.model.Post
import ru.brilaro.android.domain.auth.AuthInteractor
import ru.brilaro.android.domain.post.PostInteractor
import ru.brilaro.android.feature.flow_auth.AuthFlowInputData
import ru.brilaro.android.feature.flow_post.PostFlowArgs
import ru.brilaro.android.model.managers.ScreensAnalytics
import workers.Workers

class PostFlowViewModel(
    private val inputData: PostFlowArgs,
    private val authService: AuthInteractor,
    private val commentService: CommentInteractor,
    private val postService: PostInteractor,
    private val clipboardUtils: ClipboardHelper,
    reducer: PostFlowReducer,
    mapper: PostFlowPresentationMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle
) : ReduxViewModel<PostFlowAction, PostFlowChange, PostFlowState, PostFlowPresentationModel, AuthFlowNavigator>(
    workers, reducer, mapper, stateHandle
) {

    /**
     * Until the first post arrives, the Post.EMPTY checks below see this empty post.
     */
    override var state = PostFlowState.empty

    /**
     * Only updates whose postId matches the screen argument pass, and distinctUntilChanged drops
     * an update equal to the one before it.
     */
    override suspend fun provideChangesObservable(): Flow<PostFlowChange> {
        // Every update of this screen's post from the service becomes a PostChanged change for the reducer.
        return postService.observePostChanges().filter { it.postId == inputData.postId }
            .map { PostFlowChange.PostChanged(it) }.distinctUntilChanged()
    }

    override fun onObserverActive(active: Boolean) {
        super.onObserverActive(active)
        // This runs on every activation, not just the first, so returning to the screen reloads
        // page 1.
        if (active) {
            refreshComments()
        }
    }

    override fun processAction(action: PostFlowAction) {
        // Actions not listed here fall into the else branch and do nothing.
        when (action) {
            PostFlowAction.BackClick -> exit()
            PostFlowAction.GotoCommunity -> gotoCommunity()
            PostFlowAction.RefreshComments -> refreshComments()
            PostFlowAction.LoadMore -> loadMore()
            PostFlowAction.ShowSimilarPosts -> showSimilarPosts()
            PostFlowAction.CopyPostRef -> copyRefPost()
            PostFlowAction.BackClick -> router?.goBack()
            else -> {}
        }
    }

    /**
     * The function runs on the io worker only for an authorized user. Otherwise the auth flow
     * opens with the default analytics input, launched on viewModelScope's main dispatcher because
     * it navigates.
     */
    private fun callOnAuth(function: suspend () -> Unit) {
        viewModelScope.launch(workers.io) {
            try {
                if (!authService.isUserAuthorized) {
                    viewModelScope.launch {
                        router?.openAuth(AuthFlowInputData.AnalyticsInputData.default)
                    }
                } else {
                    function()
                }
            } catch (e: CancellationException) {
                // Cancellation is swallowed unless it carries a server error
                if (e is ServerException) {
                    onError(e)
                }
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    private fun copyRefPost() {
        // Before the post has loaded, nothing is copied and no analytics event is sent.
        if (state.post != Post.EMPTY) {
            ScreensAnalytics.sendBaseAction("CopylinkTap")
            clipboardUtils.copyPostLink(state.post)
        }
    }

    private fun gotoCommunity() {
        // The tap is reported even when there is no link, but navigation needs a loaded post with
        // a non-blank community link.
        ScreensAnalytics.sendBaseAction("PostCommunityTap")
        if (state.post != Post.EMPTY && !state.post.communityLink.isBlank()) {
            val link = state.post.communityLink
            router?.openCommunity(link)
        }
    }

    private fun loadMore() {
        // Paging starts only when no load is running and the last response reported more pages, so
        // with page 2 loaded and hasNextPage true this requests page 3.
        if (state.postLoadProgress == LoadState.None && state.hasNextPage) {
            loadPostNextPage(state.post.postId, state.page + 1, CommentSort.Actuality, null)
        }
    }

    private fun exit() {
        // With no router attached, the safe call does nothing.
        router?.goBack()
    }

    private fun refreshComments() {
        // Always restarts from page 1, using the Actuality sort and no comment id.
        loadPost(inputData.postId, CommentSort.Actuality, null)
    }

    private fun loadPost(postId: Int, sort: CommentSort, lastAction: Int?) {
        // A post already on screen gets the refresh indicator, and a first load gets the full load
        // indicator.
        val change = if (state.post != Post.EMPTY) PostFlowChange.ShowRefreshProgress else PostFlowChange.ShowLoadProgress
        sendChange(change)
        loadComments(postId, 1, sort, lastAction)
    }

    private fun loadPostNextPage(postId: Int, page: Int, sort: CommentSort, lastAction: Int?) {
        sendChange(PostFlowChange.ShowLoadNextPageProgress)
        loadComments(postId, page, sort, lastAction)
    }

    /**
     * Reads the post ("story.get") with one page of its comments; the repository stores the post,
     * which comes back as PostChanged, and the comments go to the state here.
     */
    private fun loadComments(postId: Int, page: Int, sort: CommentSort, commentId: Int?) {
        viewModelScope.launch(workers.io) {
            try {
                val response = postService.getPost(postId, page, sort, commentId)
                // The page number travels with the comments, and loadMore builds its next request
                // from state.page + 1.
                sendChange(PostFlowChange.CommentsLoaded(response.comments, page, response.hasNextPageComments))
            } catch (e: CancellationException) {
                if (e is ServerException) {
                    onError(e)
                }
                // Every failure path ends with HideProgress, which clears the indicator sent
                // before the request.
                sendChange(PostFlowChange.HideProgress)
            } catch (e: Exception) {
                onError(e)
                sendChange(PostFlowChange.HideProgress)
            }
        }
    }

    private fun savePost() {
        // Toggling the saved flag needs an authorized user, so it goes through callOnAuth.
        callOnAuth {
            val isSaved = state.post.isSaved
            val action = Action.ADD
            postService.toggleSavePost(state.post.postId)
        }
    }

    private fun editPost() {
    }

    private fun showSimilarPosts() {
        // This only reports the tap to analytics.
        ScreensAnalytics.sendBaseAction("LookalikepostTap")
    }

    /**
     * create takes only the SavedStateHandle, so whatever implements this factory must supply the
     * other constructor arguments.
     */
    interface Factory {
        fun create(stateHandle: SavedStateHandle): PostFlowViewModel
    }
}
