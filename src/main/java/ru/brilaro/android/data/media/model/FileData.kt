package ru.brilaro.android.data.media.model

/**
 * Like File, but with a URL, a nullable size and no temporary name.
 */
data class FileData(
    val fileUrl: String,
    val fileName: String,
    val fileSize: Int?,
    val imageSize: List<Int>,
    val isAnimatedImage: Boolean
)
