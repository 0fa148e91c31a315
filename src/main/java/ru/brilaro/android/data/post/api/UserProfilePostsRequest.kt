/*
 * Requires a user_name, while current_user_id, page, sort and sort_asc may each be null.
 */
package ru.brilaro.android.data.post.api

data class UserProfilePostsRequest(
    val user_name: String,
    val current_user_id: Int?,
    val page: Int?,
    val sort: String?,
    val sort_asc: Boolean?
)
