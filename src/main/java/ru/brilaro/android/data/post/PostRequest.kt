/*
 * Carries the fields of a single-post request, with story_id and user_id required and paging, sort
 * and comment fields left nullable.
 */
package ru.brilaro.android.data.post

import ru.brilaro.android.data.BrilaroRequest

data class PostRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
    val story_id: Int,
    val page: Int?,
    val user_id: Int,
    val sort: String?,
    val selected_comment_id: Int?,
    val comments_type: String?,
) : BrilaroRequest()
