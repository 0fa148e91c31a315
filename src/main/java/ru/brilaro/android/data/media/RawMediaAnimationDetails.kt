/*
 * Animation preview, raw URL and format list, each of which may be null.
 */
package ru.brilaro.android.data.media

data class RawMediaAnimationDetails(
    val preview: String?,
    val raw_url: String?,
    val formats: List<@JvmSuppressWildcards String>?,
)
