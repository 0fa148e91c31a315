package ru.brilaro.android.data.media.api

/**
 * Body of video.preview.get for one video link.
 */
data class VideoPreviewRequest(
    val url: String,
)
