/*
 * Defines the closed set of changes the post editor presentation layer can emit as UiChange
 * values. These cover loading progress, edits to the title and block text, upload results and
 * failures for images and videos, permission and draft loading, and newly added media blocks. Each
 * case carries only the data for its own change.
 */
package ru.brilaro.android.feature.write_post.editor_post.presentation

import android.net.Uri
import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.data.media.model.FileResponse
import ru.brilaro.android.data.media.model.VideoResponse
import ru.brilaro.android.data.media.model.LinkVideoInfo
import ru.brilaro.android.data.post.model.PostEditData
import ru.brilaro.android.data.user.model.UserPermissions
import ru.brilaro.android.feature.write_post.PostLocalDraft

/**
 * Because the class is sealed, a when expression over these actions can be exhaustive without an
 * else branch.
 */
sealed class PostEditorAction : UiChange {
    object Idle : PostEditorAction()
    data class ProgressVisibility(val isLoading: Boolean) : PostEditorAction()
    data class PostTitleChanged(val title: String) : PostEditorAction()
    data class ReloadImage(val blockId: String) : PostEditorAction()
    data class ReloadVideo(val blockId: String) : PostEditorAction()
    data class PostBlockChanged(val blockId: String, val text: String) : PostEditorAction()
    /**
     * Uploaded images keyed by the local uri they were picked from.
     */
    data class ImagesLoaded(val data: Map<Uri, FileResponse>) : PostEditorAction()
    /**
     * Failed uploads are reported as a list of local uris, the same key type ImagesLoaded uses for
     * successes.
     */
    data class ImageLoadingError(val images: List<Uri>) : PostEditorAction()
    data class PermissionsLoaded(val data: UserPermissions) : PostEditorAction()
    data class VideoLinkChanged(val link: String) : PostEditorAction()
    data class VideoPreviewLoaded(val data: LinkVideoInfo) : PostEditorAction()
    /**
     * These results are keyed by local Uri, like ImagesLoaded, and VideoLoadingError lists the
     * uris that failed.
     */
    data class VideosLoaded(val data: Map<Uri, VideoResponse>) : PostEditorAction()
    data class VideoLoadingError(val videos: List<Uri>) : PostEditorAction()
    data class DraftLoaded(val data: PostEditData) : PostEditorAction()
    data class PostChanged(val data: PostLocalDraft) : PostEditorAction()
    /**
     * Local uris of the picked images.
     */
    data class ImageBlocksAdded(val data: List<Uri>) : PostEditorAction()
    /**
     * Video links and local video uris travel as two separate lists within one action.
     */
    data class MediaBlockAdded(val videoLinks: List<String>, val videoUris: List<Uri>) : PostEditorAction()
}
