/*
 * Defines the inputs the post editor can send: object clicks with no payload, and data classes
 * that carry picked uris, edited text, a chosen video source or an upload item to retry.
 */
package ru.brilaro.android.feature.write_post.editor_post.presentation

import android.net.Uri
import app.media.model.PostDraftBlockItem
import ru.brilaro.android.common.arch.presentation.UiAction

/**
 * Actions the post editor screen dispatches to its view model.
 */
sealed class PostEditorEvent : UiAction {
    /**
     * Object events hold no data, so every dispatch of one equals the previous one; data-class
     * events are equal only when their fields are.
     */
    object AddImageClick : PostEditorEvent()
    object AddVideoClick : PostEditorEvent()
    object PublishClick : PostEditorEvent()
    object BackClick : PostEditorEvent()
    object PreviewClick : PostEditorEvent()
    object SaveDraftClick : PostEditorEvent()
    object ClearDraftClick : PostEditorEvent()
    object RefreshClick : PostEditorEvent()
    object DismissErrorClick : PostEditorEvent()
    /**
     * Carries a whole batch of uris in one event rather than one event per image.
     */
    data class ImagesAdded(val images: List<Uri>) : PostEditorEvent()
    data class VideosAdded(val videos: List<Uri>) : PostEditorEvent()
    data class OnVideoSourceSelected(val source: PostEditorAttachmentType) : PostEditorEvent()
    data class OnVideoLinkChanged(val videoLink: String) : PostEditorEvent()
    data class TextChanged(val blockId: String, val text: String) : PostEditorEvent()
    data class PostTitleChanged(val title: String) : PostEditorEvent()
    data class RetryUploadImageClick(val upload: PostDraftBlockItem.ImageItem) : PostEditorEvent()
    data class RetryUploadVideoClick(val uploadVideo: PostDraftBlockItem.VideoItem) : PostEditorEvent()
}
