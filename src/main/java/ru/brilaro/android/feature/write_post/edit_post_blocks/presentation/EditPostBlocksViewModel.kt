/*
 * Drives the block-editing screen: user actions become changes, drafts observed from the post
 * service arrive as PostChanged, and every state assignment whose draft differs from the previous
 * one launches a save on the io worker. Save failures go to onError, except cancellations that are
 * not server errors.
 */
package ru.brilaro.android.feature.write_post.edit_post_blocks.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import media.MediaService
import writepostrouter.WritePostParentRouter as EditPostBlocksRouter
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.domain.post.PostInteractor
import ru.brilaro.android.feature.write_post.PostLocalDraft
import workers.Workers

class EditPostBlocksViewModel(
    private val postService: PostInteractor,
    private val mediaService: MediaService,
    reducer: EditPostBlocksReducer,
    stateModelMapper: EditPostBlocksStateMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle,
) : ReduxViewModel<EditPostBlocksAction, EditPostBlocksChange, EditPostBlocksState, EditPostBlocksPresentationModel, EditPostBlocksRouter>(
    workers, reducer, stateModelMapper, stateHandle
) {

    interface Factory {
        fun create(
            stateHandle: SavedStateHandle,
        ): EditPostBlocksViewModel
    }

    override fun processAction(action: EditPostBlocksAction) {
        when (action) {
            // With no router attached, the click does nothing.
            EditPostBlocksAction.CloseClick -> router?.goBack()
            is EditPostBlocksAction.PostTitleChanged -> if (state.title != action.data) {
                sendChange(EditPostBlocksChange.PostTitleChanged(action.data))
            }

            is EditPostBlocksAction.OnRemoveBlockClick -> sendChange(EditPostBlocksChange.BlockRemoved(action.id))
            is EditPostBlocksAction.OnBlockMoved -> sendChange(
                EditPostBlocksChange.BlockMoved(
                    action.oldPosition,
                    action.newPosition
                )
            )
        }
    }

    // Persists the draft whenever it differs from the previous state.
    override var state: EditPostBlocksState = EditPostBlocksState.empty
        set(value) {
            // Compared before field is overwritten, since afterwards both sides would be the same
            // object.
            val postChanged = field.postLocalDraft != value.postLocalDraft
            field = value
            // A new state that keeps an equal draft, for example only a new title, causes no save.
            if (postChanged) saveDraft(value.postLocalDraft)
        }

    /**
     * Consecutive equal drafts are dropped, so the same draft emitted twice yields one
     * PostChanged.
     */
    override suspend fun provideChangesObservable(): Flow<EditPostBlocksChange> =
        (
            postService.observeDraftChanges().map { EditPostBlocksChange.PostChanged(it) }
        ).distinctUntilChanged()

    private fun saveDraft(data: PostLocalDraft) {
        // Each save is its own coroutine in viewModelScope, so saves still running are cancelled
        // when the view model is cleared.
        viewModelScope.launch(workers.io) {
            try {
                postService.savePostDraft(data)
            } catch (e: CancellationException) {
                // Cancellation is swallowed unless it carries a server error.
                if (e is ServerException)
                    onError(e)
            } catch (e: Exception) {
                // Any other failure from savePostDraft is reported through onError.
                onError(e)
            }
        }
    }
}
