/*
 * Wraps a view count; EMPTY holds -1 as its placeholder value.
 */
package ru.brilaro.android.data.post.api

data class PostStatus(val viewsCount: Int) {
    companion object {
        val EMPTY = PostStatus(viewsCount = -1)
    }
}
