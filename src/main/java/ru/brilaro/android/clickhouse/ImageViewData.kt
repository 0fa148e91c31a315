/*
 * Holds one image view event: its timing, the post or comment it belongs to, scale, dimensions,
 * GIF flag, index and size.
 */
package ru.brilaro.android.clickhouse

import ru.brilaro.android.model.comment.Comment
import ru.brilaro.android.model.post.Post

data class ImageViewData(
    val eventTime: Long,
    val post: Post?,
    val comment: Comment?,
    val readTime: Double,
    val scale: Float,
    val width: Int,
    val height: Int,
    val isGif: Boolean,
    val imageIndex: Int,
    val size: Double
)
