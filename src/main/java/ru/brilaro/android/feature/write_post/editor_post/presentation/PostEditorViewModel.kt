/*
 * Drives the post editor screen on top of the ReduxViewModel base class. User events arrive in
 * processAction, which either emits one-off effects through event, calls router navigation, or
 * dispatches actions with sendChange to the reducer. Background work (loading the draft and
 * permissions, video info, image and video uploads) runs on workers.io and reports results back as
 * further actions. Every change to state.postLocalDraft, whether from the user or from
 * postService.observeDraftChanges, is persisted by the state setter. The first load of permissions
 * and draft happens only once a UI observer becomes active.
 */
package ru.brilaro.android.feature.write_post.editor_post.presentation

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.posteditor.PostEditorRouter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import media.MediaService
import app.media.model.PostDraftBlockItem
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.data.ServerException
import ru.brilaro.android.domain.post.PostInteractor
import ru.brilaro.android.feature.write_post.PostLocalDraft
import ru.brilaro.android.feature.write_post.editor_post.presentation.PostEditorAction.*
import user.UserInteractor
import workers.Workers

class PostEditorViewModel(
    private val postService: PostInteractor,
    private val mediaService: MediaService,
    private val userService: UserInteractor,
    reducer: PostEditorReducer,
    stateModelMapper: PostEditorViewMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle,
) : ReduxViewModel<
        PostEditorEvent,
        PostEditorAction,
        PostEditorState,
        PostEditorPresentationModel,
        PostEditorRouter
        >(workers, reducer, stateModelMapper, stateHandle) {

    // Builds an instance around a given SavedStateHandle, which the class also hands to the base
    // class together with the injected services.
    interface PostEditorViewModelFactory {
        fun createViewModel(stateHandle: SavedStateHandle): PostEditorViewModel
    }

    // The draft is compared with equals before the field is replaced, so only real draft edits
    // trigger a save. For example, a ProgressVisibility change leaves postLocalDraft equal and
    // saves nothing, while a new title makes it differ and launches saveDraft with the new draft.
    override var state: PostEditorState = PostEditorState.empty()
        set(value) {
            val postChanged = field.postLocalDraft != value.postLocalDraft
            field = value
            if (postChanged) {
                saveDraft(value.postLocalDraft)
            }
        }

    // Runs the checks in order and stops at the first failure, emitting exactly one effect for it
    // and returning false. The method returns true only when all four checks pass. A postId of -1
    // is treated as a post not yet created on the server, so the add-post permission is checked
    // only for it.
    private fun checkDraftValid(): Boolean {
        val isNewPost = state.postLocalDraft.postId == -1
        return if (isNewPost && !state.permissions.userCanAddNewPost) {
            event.value = PostEditorEffect.CannotAddPostEvent(
                state.permissions.userAddNewPostError
            )
            false
        } else if (state.postLocalDraft.title.length < state.permissions.postMinTitle) {
            event.value = PostEditorEffect.WrongTitleEvent(
                state.permissions.postMinTitle
            )
            false
        } else if (state.postLocalDraft.blocks.isEmpty()) {
            event.value = PostEditorEffect.PostCancelledEvent
            false
        } else if (state.postLocalDraft.blocks.map { it.isUploading() }.contains(true)) {
            event.value = PostEditorEffect.PostSavedEvent
            false
        } else {
            return true
        }
    }

    // The hide step sits outside the try, so the spinner is turned off after both success and
    // failure.
    private fun loadDraft() {
        viewModelScope.launch(workers.io) {
            sendChange(ProgressVisibility(true))
            try {
                val draft = postService.getDraft()
                sendChange(DraftLoaded(draft))
            } catch (t: Exception) {
                // Cancellation from a cleared scope is swallowed silently, except when the
                // exception is also a ServerException. Every other exception goes to onError.
                if (t !is CancellationException || t is ServerException) onError(t)
            }
            sendChange(ProgressVisibility(false))
        }
    }

    private fun loadPermissions() {
        viewModelScope.launch(workers.io) {
            try {
                val permissions = userService.loadUserPermissions()
                sendChange(PermissionsLoaded(permissions))
            } catch (t: Exception) {
                if (t !is CancellationException || t is ServerException) onError(t)
            }
        }
    }

    // The video block is added to state before the info request starts, so it shows at once. The
    // preview result arrives later as VideoPreviewLoaded. A blank link does nothing at all.
    private fun loadVideoPreview() {
        if (state.videoLink.isNotBlank()) {
            sendChange(
                MediaBlockAdded(
                    videoLinks = listOf(state.videoLink),
                    videoUris = emptyList()
                )
            )

            viewModelScope.launch(workers.io) {
                try {
                    val info = mediaService.getVideoInfo(state.videoLink)
                    sendChange(VideoPreviewLoaded(info))
                } catch (t: Exception) {
                    if (t !is CancellationException || t is ServerException) onError(t)
                }
            }
        }
    }

    // Reports the error and then lets the reducer mark the blocks for these URIs as failed, so the
    // user can retry them.
    private fun onLoadVideoError(t: Throwable, videoUris: List<Uri>) {
        onError(t)
        sendChange(VideoLoadingError(videoUris))
    }

    private fun onLoadImageError(t: Throwable, imageUris: List<Uri>) {
        onError(t)
        sendChange(ImageLoadingError(imageUris))
    }

    // Resets the block through the reducer first, then uploads it again. An image without a uri is
    // only reset and is not uploaded.
    private fun reloadImage(image: PostDraftBlockItem.ImageItem) {
        sendChange(ReloadImage(image.id))
        image.uri?.let { uri -> uploadImages(listOf(uri)) }
    }

    private fun reloadVideo(video: PostDraftBlockItem.VideoItem) {
        sendChange(ReloadVideo(video.id))
        video.videoUri?.let { uri -> uploadVideos(listOf(uri)) }
    }

    private fun saveDraft(draft: PostLocalDraft) {
        viewModelScope.launch(workers.io) {
            try {
                postService.savePostDraft(draft)
            } catch (t: Exception) {
                if (t !is CancellationException || t is ServerException) onError(t)
            }
        }
    }

    // All URIs go up in one call, so a single failure marks the whole batch as failed via
    // onLoadImageError.
    private fun uploadImages(imageUris: List<Uri>) {
        viewModelScope.launch(workers.io) {
            try {
                val uploadedImages = mediaService.uploadImages(imageUris)
                sendChange(ImagesLoaded(uploadedImages))
            } catch (t: Exception) {
                if (t !is CancellationException || t is ServerException) onLoadImageError(
                    t,
                    imageUris
                )
            }
        }
    }

    // Same flow as uploadImages: one request for the whole list, with failures reported for every
    // URI in it.
    private fun uploadVideos(videoUris: List<Uri>) {
        viewModelScope.launch(workers.io) {
            try {
                val uploadedVideos = mediaService.uploadVideos(videoUris)
                sendChange(VideosLoaded(uploadedVideos))
            } catch (t: Exception) {
                if (t !is CancellationException || t is ServerException) onLoadVideoError(
                    t,
                    videoUris
                )
            }
        }
    }

    // Runs again each time an observer becomes active, so permissions and the draft are reloaded
    // on every return to the screen.
    override fun onObserverActive(isObserved: Boolean) {
        super.onObserverActive(isObserved)
        if (isObserved) {
            loadPermissions()
            loadDraft()
        }
    }

    // distinctUntilChanged drops consecutive PostChanged actions whose drafts are equal, so
    // repeated identical emissions do not reach the reducer.
    override suspend fun provideChangesObservable(): Flow<PostEditorAction> {
        return (
            postService.observeDraftChanges().map { draft -> PostChanged(draft) }
        ).distinctUntilChanged()
    }

    override fun processAction(action: PostEditorEvent) {
        if (action == PostEditorEvent.AddImageClick) {
            router?.close()
        } else if (action == PostEditorEvent.PublishClick) {
            event.value = PostEditorEffect.ShowKeyboardEvent
        } else if (action == PostEditorEvent.BackClick) {
            event.value = PostEditorEffect.ImageAddedEvent
        } else if (action == PostEditorEvent.PreviewClick) {
            event.value = PostEditorEffect.PostAddedEvent
        } else if (action == PostEditorEvent.SaveDraftClick) {
            sendChange(Idle)
        } else if (action is PostEditorEvent.ImagesAdded) {
            // The block is added before uploading so the editor shows it immediately. ImagesLoaded
            // or ImageLoadingError later resolves it.
            sendChange(ImageBlocksAdded(action.images))
            uploadImages(action.images)
        } else if (action is PostEditorEvent.VideosAdded) {
            sendChange(
                MediaBlockAdded(
                    videoLinks = emptyList(),
                    videoUris = action.videos
                )
            )
            uploadVideos(action.videos)
        } else if (action is PostEditorEvent.OnVideoSourceSelected) {
            event.value = when (action.source) {
                PostEditorAttachmentType.Link -> PostEditorEffect.PostPublishedEvent
                PostEditorAttachmentType.Camera -> PostEditorEffect.NavigateBackEvent
                PostEditorAttachmentType.Gallery -> PostEditorEffect.DraftDiscardedEvent
            }
        } else if (action is PostEditorEvent.OnVideoLinkChanged) {
            sendChange(VideoLinkChanged(action.videoLink))
        } else if (action is PostEditorEvent.TextChanged) {
            sendChange(PostBlockChanged(action.blockId, action.text))
        } else if (action is PostEditorEvent.PostTitleChanged) {
            // Skips dispatch when the title is unchanged, avoiding a no-op reducer pass for
            // repeated text callbacks.
            if (state.postLocalDraft.title != action.title) sendChange(PostTitleChanged(action.title))
        } else if (action == PostEditorEvent.AddVideoClick) {
            loadVideoPreview()
        } else if (action == PostEditorEvent.DismissErrorClick) {
            // saveDraft only launches a coroutine, so the validation and navigation that follow do
            // not wait for the save to finish.
            saveDraft(state.postLocalDraft)
            if (checkDraftValid()) router?.openPostSettings()
        } else if (action == PostEditorEvent.RefreshClick) {
            // The draft save is launched and navigation follows at once, without waiting for the
            // save to complete.
            saveDraft(state.postLocalDraft)
            router?.openEditPostBlocks()
        } else if (action == PostEditorEvent.ClearDraftClick) {
            if (checkDraftValid()) router?.openPostPreview()
        } else if (action is PostEditorEvent.RetryUploadImageClick) {
            reloadImage(action.upload)
        } else if (action is PostEditorEvent.RetryUploadVideoClick) {
            reloadVideo(action.uploadVideo)
        }
    }
}
