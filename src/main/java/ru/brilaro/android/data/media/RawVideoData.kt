/*
 * Video entry with a nullable URL and a nullable integer size.
 */
package ru.brilaro.android.data.media

data class RawVideoData(
    val url: String?,
    val size: Int?,
)
