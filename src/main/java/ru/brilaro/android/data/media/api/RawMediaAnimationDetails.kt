package ru.brilaro.android.data.media.api

data class RawMediaAnimationDetails(
	val preview: String?,
	val raw_url: String?,
	val formats: RawAnimationFormat?,
)
