/*
 * Holds one view event's timing and post. pauseInterval is a MutableList, so copies made with
 * copy() share the same list.
 */
package ru.brilaro.android.clickhouse

import ru.brilaro.android.model.post.Post

data class CommentViewData(
    val eventTime: Long,
    val pauseInterval: MutableList<PostViewInterval>,
    val isPaused: Boolean,
    val post: Post,
    val readTime: Double
)
