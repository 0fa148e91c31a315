/*
 * Holds only a user id and a story id, both required.
 */
package ru.brilaro.android.data.comment.api

data class CommentGetDraftRequest(
    val user_id: Int,
    val story_id: Int,
)
