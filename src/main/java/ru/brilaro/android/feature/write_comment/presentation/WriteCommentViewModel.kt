/*
 * Backs the screen for writing a reply to a comment. UI intents arrive in processAction and become
 * changes sent through the ReduxViewModel base. The reduced state comes back through the state
 * setter, which saves the draft whenever the comment content changes. A draft is loaded each time
 * an observer becomes active. Images are first added to state, then uploaded, then replaced by the
 * loaded attachments or marked as failed. All service calls run in viewModelScope on workers.io.
 */
package ru.brilaro.android.feature.write_comment.presentation

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import comments.CommentInteractor
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import logging.Logger
import media.MediaService
import ru.brilaro.android.feature.write_comment.WriteCommentRouter
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.data.ServerException
import workers.Workers

class WriteCommentViewModel @AssistedInject constructor(
    private val commentService: CommentInteractor,
    private val mediaService: MediaService,
    reducer: WriteCommentReducer,
    mapper: WriteCommentStateMapper,
    workers: Workers,
    @Assisted private val stateHandle: SavedStateHandle,
) : ReduxViewModel<WriteCommentIntent, WriteCommentChange, WriteCommentState, WriteCommentPresentationModel, WriteCommentRouter>(
    workers,
    reducer,
    mapper,
    stateHandle
) {
    /**
     * Holds the current reduced state, and its setter saves the draft automatically. For example,
     * typing one letter changes comment.body, so a save is launched. While any image is still
     * uploading or has failed, no save happens, so a saved draft never holds an unfinished upload.
     */
    override var state: WriteCommentState = WriteCommentState.EMPTY
        set(value) {
            // This is computed before the assignment, because the next line overwrites field.
            val isCommentChanged = field.comment != value.comment
            field = value
            if (isCommentChanged
                && !value.comment.images.map { it.isProgress }.contains(true)
                && !field.comment.images.map { it.isError }.contains(true)
            ) {
                saveDraft()
            }
        }

    private fun loadDraft() {
        viewModelScope.launch(workers.io) {
            try {
                // A draft is looked up by the id of the comment being answered. A null result
                // leaves the state unchanged.
                val comment = commentService.getDraft(state.answeringComment.id)
                comment?.let { sendChange(WriteCommentChange.DataLoaded(it)) }
            } catch (e: CancellationException) {
                // only server errors are reported, plain cancellation is ignored
                if (e is ServerException) {
                    onError(e)
                }
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    private fun saveDraft() {
        viewModelScope.launch(workers.io) {
            try {
                // Each save sends the whole comment as read when the coroutine runs. Several quick
                // edits may therefore all save the same, latest state.
                commentService.setDraft(state.answeringComment.id, state.comment)
            } catch (e: CancellationException) {
                if (e is ServerException) {
                    onError(e)
                }
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    private fun sendComment() {
        // A comment with neither text nor images is rejected. This is only logged, and no side
        // effect reaches the UI.
        if (state.comment.body.isEmpty() && state.comment.images.isEmpty()) {
            Logger.log("EMPTY COMMENT")
            return
        }
        viewModelScope.launch(workers.io) {
            try {
                commentService.createComment(state.answeringComment.id, state.comment)
                // DraftLoading is sent only after createComment returns without throwing.
                sendChange(WriteCommentChange.DraftLoading)
            } catch (e: CancellationException) {
                if (e is ServerException) {
                    onError(e)
                }
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    private fun uploadImages(uris: List<Uri>) {
        viewModelScope.launch(workers.io) {
            try {
                // All the uris are uploaded as one batch. If it fails, every uri in that batch is
                // flagged through AttachmentsLoadingError.
                val attachments = mediaService.upload(uris)
                sendChange(WriteCommentChange.AttachmentsLoaded(attachments))
            } catch (e: CancellationException) {
                if (e is ServerException) {
                    onLoadImageError(e, uris)
                }
            } catch (e: Exception) {
                onLoadImageError(e, uris)
            }
        }
    }

    /**
     * The error is reported first, and then the given uris are marked as failed in state.
     */
    private fun onLoadImageError(error: Throwable, uris: List<Uri>) {
        onError(error)
        sendChange(WriteCommentChange.AttachmentsLoadingError(uris))
    }

    override fun onObserverActive(isActive: Boolean) {
        super.onObserverActive(isActive)
        // No draft is loaded while any image in the current comment is still uploading.
        if (isActive && !state.comment.images.any { it.isProgress }) {
            loadDraft()
        }
    }

    /**
     * There is no outside change stream. Every change comes from an intent or from a coroutine in
     * this class.
     */
    override suspend fun provideChangesObservable(): Flow<WriteCommentChange> = emptyFlow()

    override fun processAction(action: WriteCommentIntent) {
        when (action) {
            WriteCommentIntent.ResetInput -> {
                event.value = WriteCommentSideEffect.Dismiss
            }
            is WriteCommentIntent.RemoveAttachmentClick -> {
                sendChange(WriteCommentChange.AttachmentRemoved(action.data))
            }
            is WriteCommentIntent.CommentBodyChanged -> {
                // Identical text is ignored, so it causes no BodyChanged and, through the state
                // setter, no extra draft save.
                if (state.comment.body != action.data) {
                    sendChange(WriteCommentChange.BodyChanged(action.data))
                }
            }
            WriteCommentIntent.SendClick -> sendComment()
            WriteCommentIntent.ScreenOpened -> {
            }
            is WriteCommentIntent.AttachmentsAdded -> {
                // The images are added to state before the upload starts, so the pending images
                // appear at once.
                sendChange(WriteCommentChange.AttachmentsAdded(action.data))
                uploadImages(action.data)
            }
            is WriteCommentIntent.ImageSourceSelected -> {
                event.value = when (action.data) {
                    ImageSource.Camera -> WriteCommentSideEffect.ShowError
                    ImageSource.Gallery -> WriteCommentSideEffect.Submitted
                }
            }
            is WriteCommentIntent.SetData -> {
                sendChange(WriteCommentChange.DataReceived(action.data))
            }
        }
    }

    /**
     * Lets Dagger build the view model with a SavedStateHandle supplied at runtime, while the
     * other dependencies are injected.
     */
    @AssistedFactory
    interface ViewModelFactory {
        fun create(stateHandle: SavedStateHandle): WriteCommentViewModel
    }
}
