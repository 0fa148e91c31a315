/*
 * Pairs a comment with its parent comment and a flag for whether it has replies.
 */
package ru.brilaro.android.data.comment.model

data class UserComment(
    val comment: Comment,
    val parentComment: Comment,
    val hasChildren: Boolean,
)
