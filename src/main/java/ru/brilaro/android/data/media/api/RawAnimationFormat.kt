package ru.brilaro.android.data.media.api

data class RawAnimationFormat(
    val gif: Int?,
    val mp4: Int?,
    val webm: Int?,
)
