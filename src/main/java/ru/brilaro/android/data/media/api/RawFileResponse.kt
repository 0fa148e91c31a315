/*
 * Upload result holding nullable small and large RawFileData variants.
 */
package ru.brilaro.android.data.media.api

data class RawFileResponse(
    val small: RawFileData?,
    val large: RawFileData?,
)
