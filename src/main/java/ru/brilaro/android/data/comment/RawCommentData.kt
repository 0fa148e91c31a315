/*
 * Groups a comment's body: text that may be null, plus non-null image and video holders.
 */
package ru.brilaro.android.data.comment

import ru.brilaro.android.data.media.RawImageData
import ru.brilaro.android.data.media.RawVideoDetailsData

data class RawCommentData(
    val text : String?,
    val images : RawImageData,
    val videos : RawVideoDetailsData,
)
