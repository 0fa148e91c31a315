/*
 * Groups a list of user comments with a total count and an unread flag.
 */
package ru.brilaro.android.data.comment.model

data class UserCommentResponse(
    val total: Int,
    val hasUnreaded: Boolean,
    val userCommentList: List<UserComment>,
)
