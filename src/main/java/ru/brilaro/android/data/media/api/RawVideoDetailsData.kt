/*
 * Holds nullable video URL, thumbnail, width, height, duration and aspect ratio.
 */
package ru.brilaro.android.data.media.api

data class RawVideoDetailsData(
	val url: String?,
	val thumb: String?,
	val width: Int?,
	val height: Int?,
	val duration: Int?,
	val ratio: Float?,
)
