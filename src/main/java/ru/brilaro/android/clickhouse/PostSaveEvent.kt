/*
 * Callback that ignores its Long argument and saves a post-view event for this post through
 * Clickhouse.
 */
package ru.brilaro.android.clickhouse

import android.content.Context
import ru.brilaro.android.model.post.Post

class PostSaveEvent(private val post: Post, private val context: Context) : (Long) -> Unit {

    override fun invoke(t: Long) {
        Clickhouse.savePostViewEvent(post.id, context)
    }
}
