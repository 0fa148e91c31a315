package ru.brilaro.android.data.media.model

/**
 * Pairs a small and a large FileData entry for one file.
 */
data class FileResponse(
    val small: FileData,
    val large: FileData
)
