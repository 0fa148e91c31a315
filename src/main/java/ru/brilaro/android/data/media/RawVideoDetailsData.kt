/*
 * Holds one video's details; every field may be null when absent.
 */
package ru.brilaro.android.data.media

data class RawVideoDetailsData(
    val url: String?,
    val thumb: String?,
    val width: Int?,
    val height: Int?,
    val duration: Int?,
    val ratio: Float?
)
