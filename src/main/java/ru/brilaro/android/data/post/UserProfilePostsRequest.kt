/*
 * Requests the posts of the profile named by user_name; current_user_id and page may be null.
 */
package ru.brilaro.android.data.post

import ru.brilaro.android.data.BrilaroRequest

data class UserProfilePostsRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
    val user_name: String,
    val current_user_id: Int?,
    val page: Int?
): BrilaroRequest()
