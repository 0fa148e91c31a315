/*
 * Raw per-size file details; every field may be null, including image_size.
 */
package ru.brilaro.android.data.media.api

data class RawFileData(
    val file_url: String?,
    val file_name: String?,
    val file_size: Int?,
    val image_size: List<Int>?,
    val is_animated_image: Boolean?,
)
