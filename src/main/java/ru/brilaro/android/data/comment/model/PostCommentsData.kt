/*
 * Pairs one post with its list of comments.
 */
package ru.brilaro.android.data.comment.model

import ru.brilaro.android.data.post.model.Post

data class PostCommentsData(
    val post: Post,
    val comments: List<Comment>
)
