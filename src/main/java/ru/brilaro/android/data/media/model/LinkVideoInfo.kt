package ru.brilaro.android.data.media.model

/**
 * Groups a video's url, thumb, duration and VideoSource.
 */
data class LinkVideoInfo(
    val url: String,
    val thumb: String,
    val duration: Long,
    val source: VideoSource
)
