package ru.brilaro.android.data.media.api

data class RawImageData(
    val small: String?,
    val large: String?,
    val animation: RawMediaAnimationDetails?,
    val img_size: List<Int>?,
)
