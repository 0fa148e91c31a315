/*
 * Holds a video's nullable fid, size, thumbnail, duration, mute flag and mp4 and webm variants.
 */
package ru.brilaro.android.data.media.api

data class RawVideoResponse(
	val fid: Int?,
	val width: Int?,
	val height: Int?,
	val thumb: String?,
	val duration: Long?,
	val is_muted: Boolean?,
	val mp4: RawVideoData?,
	val webm: RawVideoData?,
)
