/*
 * Holds media and text fields for post data; every field is nullable, so any subset may be
 * present.
 */
package ru.brilaro.android.data.post

import ru.brilaro.android.data.media.RawMediaAnimationDetails
import ru.brilaro.android.data.media.RawVideoData

/**
 * Here duration is a String, while RawPostBlock stores it as an Int.
 */
data class RawPostDataDetails(
    val small: String?,
    val large: String?,
    val animation: RawMediaAnimationDetails?,
    val img_size: List<String>?,
    val url: String?,
    val thumb: String?,
    val ratio: Float?,
    val duration: String?,
    val text: String?,
    val html: String?,
    val fid: Int?,
    val is_muted: Boolean?,
    val mp4: List<RawVideoData>?,
    val webm: List<RawVideoData>?
)
