package ru.brilaro.android.feature.write_post.editor_post.presentation

import ru.brilaro.android.common.arch.presentation.ItemState
import ru.brilaro.android.data.media.model.LinkVideoInfo
import ru.brilaro.android.data.post.model.PostEditData
import ru.brilaro.android.data.user.model.UserPermissions
import ru.brilaro.android.feature.write_post.PostLocalDraft

/**
 * Sealed, so a `when` over actions can be exhaustive without an else branch. Idle and the other
 * objects are singletons.
 */
sealed class PostEditorAction : ItemState {
    object Idle : PostEditorAction()
    data class ProgressVisibility(val isLoading: Boolean) : PostEditorAction()
    data class PostTitleChanged(val title: String) : PostEditorAction()
    data class ReloadImage(val blockId: String) : PostEditorAction()
    data class ReloadVideo(val blockId: String) : PostEditorAction()
    data class PostBlockChanged(val blockId: String, val text: String) : PostEditorAction()
    /**
     * Star-projected map, so readers get keys and values only as Any? and must cast them.
     */
    data class ImagesLoaded(val data: Map<*, *>) : PostEditorAction()
    data class ImageLoadingError(val images: List<String>) : PostEditorAction()
    data class PermissionsLoaded(val data: UserPermissions) : PostEditorAction()
    data class VideoLinkChanged(val link: String) : PostEditorAction()
    data class VideoPreviewLoaded(val data: LinkVideoInfo) : PostEditorAction()
    data class VideosLoaded(val data: Map<*, *>) : PostEditorAction()
    data class VideoLoadingError(val videos: List<String>) : PostEditorAction()
    data class DraftLoaded(val data: PostEditData) : PostEditorAction()
    data class PostChanged(val data: PostLocalDraft) : PostEditorAction()
    /**
     * Elements read as Any?; the block type is not fixed here.
     */
    data class ImageBlocksAdded(val data: List<*>) : PostEditorAction()
    /**
     * Two separate lists; nothing here ties their lengths or order together.
     */
    data class MediaBlockAdded(val videoPath: List<String>, val uri: List<String>) : PostEditorAction()
}
