/*
 * Turns post UI events into navigation calls or background post actions. processAction sends each
 * event either to the router, which may be null so navigation is skipped, or to a helper that
 * launches a coroutine on the io worker and calls the interactor. Interactor failures go to
 * onError. No state changes are produced, because the change stream is empty and the state stays
 * the fixed PostState. A nested factory creates instances from a SavedStateHandle.
 */
package ru.brilaro.android.common.view.post.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import workers.Workers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import navigation.PostRouter
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.common.view.post.presentation.PostEffectMapper as PostMapper
import ru.brilaro.android.common.view.post.presentation.PostEvent as PostAction
import ru.brilaro.android.common.view.post.presentation.PostPresentationModel as PostViewState
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.data.post.model.Post
import ru.brilaro.android.domain.post.PostInteractor

class PostViewModel(
    private val postService: PostInteractor,
    reducer: PostReducer,
    mapper: PostMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle
) : ReduxViewModel<PostAction, PostChange, PostState, PostViewState, PostRouter>(
    workers,
    reducer,
    mapper,
    stateHandle
) {
    override var state: PostState = PostState

    /**
     * Returns an empty flow, so the reducer never receives changes from this source.
     */
    override suspend fun provideChangesObservable(): Flow<PostChange> {
        return emptyFlow()
    }

    /**
     * Events not listed fall to the else branch and are ignored, and a comments click opens the
     * same post screen as a post click.
     */
    override fun processAction(action: PostAction) {
        when (action) {
            is PostAction.OnUserClick -> router?.openUserProfile(action.userName)
            is PostAction.OnCommunityClick -> router?.openCommunity(action.communityName)
            is PostAction.OnPostClick -> router?.openPost(action.postId)
            is PostAction.OnTagClick -> router?.openTag(action.tag)
            is PostAction.OnMediaClick -> router?.openMedia(action.postBlock, "Заголовок поста")
            is PostAction.PostRateUpClick -> rateUpPost(action.postId)
            is PostAction.PostRateDownClick -> rateDownPost(action.postId)
            is PostAction.PostCommentsClick -> router?.openPost(action.postId)
            is PostAction.PostSaveClick -> savePost(action.postId)
            else -> Unit
        }
    }

    private fun rateDownPost(postId: Int) {
        // Each call launches its own coroutine in viewModelScope, so it is cancelled with the view
        // model and repeated taps start separate toggle requests.
        viewModelScope.launch(workers.io) {
            try {
                postService.toggleDownvote(postId)
            } catch (ex: CancellationException) {
                // A cancellation is reported only when it is also a ServerException; otherwise it
                // is swallowed here.
                if (ex is ServerException) onError(ex)
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    private fun rateUpPost(postId: Int) {
        viewModelScope.launch(workers.io) {
            try {
                postService.toggleUpvote(postId)
            } catch (ex: CancellationException) {
                if (ex is ServerException) onError(ex)
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    private fun savePost(postId: Int) {
        viewModelScope.launch(workers.io) {
            try {
                postService.toggleSavePost(postId)
            } catch (ex: CancellationException) {
                if (ex is ServerException) onError(ex)
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    private fun updateStatus(list: List<Post>) {
        // Launches one coroutine per post, so one failing status request does not stop the others,
        // and an empty list launches nothing.
        list.forEach { post ->
            viewModelScope.launch(workers.io) {
                try {
                    postService.getPostStatus(post.postId)
                } catch (ex: CancellationException) {
                    if (ex is ServerException) onError(ex)
                } catch (e: Exception) {
                    onError(e)
                }
            }
        }
    }

    /**
     * Creates the view model with the SavedStateHandle that is also passed to the ReduxViewModel
     * base.
     */
    interface PostViewModelFactory {
        fun create(stateHandle: SavedStateHandle): PostViewModel
    }
}
