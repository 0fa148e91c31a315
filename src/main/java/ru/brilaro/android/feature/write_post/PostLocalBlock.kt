package ru.brilaro.android.feature.write_post

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.brilaro.android.data.post.model.PostBlockType

/**
 * One block of the local post draft: the server block's fields plus its place in the editor and
 * its upload state (in progress / uploaded).
 */
@Parcelize
data class PostLocalBlock(
    val id: String,
    val type: PostBlockType,
    val body: String?,
    val url: String?,
    val isAnimatedImages: Boolean?,
    val size: List<String>?,
    val previewUrl: String?,
    val duration: Long?,
    val ratio: Float?,
    val host: String?,
    val blockIndex: Int,
    val isProgress: Boolean,
    val isSuccess: Boolean,
    val videoFileId: Int?,
    val videoFilePreview: String?,
    val videoFileDuration: Long?,
    val isMuted: Boolean?,
    val cutFrom: Int?,
    val cutTo: Int?,
) : Parcelable {

    fun isUploading(): Boolean = isProgress
}
