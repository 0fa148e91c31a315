/*
 * Carries a story id plus optional page, user, sort and selected-comment parameters.
 */
package ru.brilaro.android.data.post.api

data class PostRequest(
    val story_id: Int,
    val page: Int?,
    val user_id: Int?,
    val sort: String?,
    val selected_comment_id: Int?,
)
