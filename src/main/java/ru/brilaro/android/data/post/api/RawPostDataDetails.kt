package ru.brilaro.android.data.post.api

import ru.brilaro.android.data.media.api.RawMediaAnimationDetails
import ru.brilaro.android.data.media.api.RawVideoData

/**
 * Every field is nullable, so consumers must handle any of them being missing, including mp4 and
 * webm.
 */
data class RawPostDataDetails(
    val small: String?,
    val large: String?,
    val animation: RawMediaAnimationDetails?,
    val img_size: List<Int>?,
    val url: String?,
    val thumb: String?,
    val ratio: Float?,
    val duration: Int?,
    val text: String?,
    val html: String?,
    val fid: Int?,
    val is_muted: Boolean?,
    val mp4: RawVideoData?,
    val webm: RawVideoData?,
    val width: Int?,
    val height: Int?,
)
