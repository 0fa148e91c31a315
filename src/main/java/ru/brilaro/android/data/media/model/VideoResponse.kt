/*
 * One video's metadata with MP4 and WebM variants; width and height are nullable.
 */
package ru.brilaro.android.data.media.model

data class VideoResponse(
    val videoId: Int,
    val width: Int?,
    val height: Int?,
    val previewUrl: String,
    val duration: Long,
    val isMuted: Boolean,
    val mp4: VideoData,
    val webm: VideoData,
)
