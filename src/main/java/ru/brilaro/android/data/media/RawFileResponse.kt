/*
 * Upload result with file names, URI, size, image dimensions and an animation flag; every field is
 * nullable.
 */
package ru.brilaro.android.data.media

data class RawFileResponse(
    val temp_file_name: String?,
    val file_uri: String?,
    val file_name: String?,
    val file_size: Int?,
    val image_size: List<@JvmSuppressWildcards Int>?,
    val is_animated_image: Boolean?,
)
