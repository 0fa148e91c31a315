/*
 * Holds a user id and a comment id, neither of which can be null.
 */
package ru.brilaro.android.data.comment.api

data class CommentRequest(
    val user_id: Int,
    val comment_id: Int,
)
