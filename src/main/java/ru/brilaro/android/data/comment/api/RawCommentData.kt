/*
 * Groups optional text, image and video lists; each of the three may be null, so a value with all
 * three null is allowed.
 */
package ru.brilaro.android.data.comment.api

import ru.brilaro.android.data.media.api.RawImageData
import ru.brilaro.android.data.media.api.RawVideoDetailsData

data class RawCommentData(
    val text: String?,
    val images: List<RawImageData>?,
    val videos: List<RawVideoDetailsData>?,
)
