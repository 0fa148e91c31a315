/*
 * Holds one content block of a post: an id and a type, and every other field is nullable, covering
 * text, link, image size, preview, timing, ratio, host, video file and trim data.
 */
package ru.brilaro.android.data.post.model

data class PostBlock(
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
    val videoFileId: Int?,
    val videoFilePreview: String?,
    val videoFileDuration: Long?,
    val cutFrom: Int?,
    val cutTo: Int?,
    val isMuted: Boolean?
) {

    companion object {

        /**
         * A fallback block of type TEXT where no field is null: numbers are -1 and flags are
         * false.
         */
        val EMPTY = PostBlock(
            id = "",
            type = PostBlockType.TEXT,
            body = "",
            url = "",
            isAnimatedImages = false,
            size = emptyList(),
            previewUrl = "",
            duration = -1,
            ratio = -1f,
            host = "",
            videoFileId = -1,
            videoFilePreview = "",
            videoFileDuration = -1,
            cutFrom = -1,
            cutTo = -1,
            isMuted = false
        )
    }
}
