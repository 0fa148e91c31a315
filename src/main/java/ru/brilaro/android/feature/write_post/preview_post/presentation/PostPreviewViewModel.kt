/*
 * Drives the post preview screen through a Redux-style base class. Actions arrive through
 * processAction, and state changes are sent as PostPreviewChange values that the reducer and
 * mapper turn into the presentation model. No change stream is provided, so every change comes
 * from loadPreview, which runs each time an observer becomes active.
 */
package ru.brilaro.android.feature.write_post.preview_post.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import writepostrouter.WritePostParentRouter as Router
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.domain.post.PostInteractor
import workers.Workers

class PostPreviewViewModel(
    private val postService: PostInteractor,
    reducer: PostPreviewReducer,
    stateModelMapper: PostPreviewMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle,
) : ReduxViewModel<PostPreviewAction, PostPreviewChange, PostPreviewState, PostPreviewPresentationModel, Router>(
    workers,
    reducer,
    stateModelMapper,
    stateHandle
) {

    override var state: PostPreviewState = PostPreviewState.EMPTY

    override fun processAction(action: PostPreviewAction) {
        when (action) {
            // router is null until the fragment assigns it, so a close click before then does
            // nothing; CloseClick is the only action acted on here.
            PostPreviewAction.CloseClick -> router?.goBack()
            else -> Unit
        }
    }

    override suspend fun provideChangesObservable(): Flow<PostPreviewChange> = emptyFlow()

    override fun onObserverActive(active: Boolean) {
        super.onObserverActive(active)

        if (active) loadPreview()
    }

    private fun loadPreview() {
        // Progress is shown first and hidden after the try block, so a load that fails and is
        // caught still ends with ProgressVisibility(true) followed by ProgressVisibility(false).
        viewModelScope.launch(workers.io) {
            sendChange(PostPreviewChange.ProgressVisibility(true))

            try {
                val preview = postService.getPostPreview()
                sendChange(PostPreviewChange.PostLoaded(preview.post))
            } catch (e: CancellationException) {
                // Only server errors are reported; other cancellations are ignored
                if (e is ServerException) onError(e)
            } catch (t: Exception) {
                onError(t)
            }

            sendChange(PostPreviewChange.ProgressVisibility(false))
        }
    }

    interface Factory {
        fun create(stateHandle: SavedStateHandle): PostPreviewViewModel
    }
}
