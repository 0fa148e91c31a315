package ru.brilaro.android.data.media.api

data class RawVideoData(
	val url: String?,
	val size: Int?,
)
