/*
 * Requests a user's comments, overriding BrilaroRequest's id, token and hash.
 */
package ru.brilaro.android.data.comment

import ru.brilaro.android.data.BrilaroRequest

/**
 * user_id is required, while sort, page, search and author are nullable and can each be left
 * unset.
 */
data class UserCommentsRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
    val user_id: Int,
    val sort: Int?,
    val page: Int?,
    val search: String?,
    val author: String?
) : BrilaroRequest()
