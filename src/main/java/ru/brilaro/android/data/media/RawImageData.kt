/*
 * Image URLs and size strings, which may be null; the animation details are always required.
 */
package ru.brilaro.android.data.media

data class RawImageData(
    val small: String?,
    val large: String?,
    val animation: RawMediaAnimationDetails,
    val img_size: List<@JvmSuppressWildcards String>?,
)
