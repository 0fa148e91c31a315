package ru.brilaro.android.data.media.model

/**
 * Groups a file's temporary name, URI, name, size, image dimensions and animation flag.
 */
data class File(
    val tempFileName: String,
    val fileUri: String,
    val fileName: String,
    val fileSize: Int,
    val imageSize: List<Int>,
    val isAnimatedImage: Boolean
)
