/*
 * Carries video metadata plus non-null lists of MP4 and WebM variants.
 */
package ru.brilaro.android.data.media

class RawVideoResponse(
    val fid: Int?,
    val width: Int?,
    val height: Int?,
    val thumb: String?,
    val duration: Int?,
    val is_muted: Boolean?,
    val mp4: List<RawVideoData>,
    val webm: List<RawVideoData>
)
