/*
 * Immutable search query for post lists; every filter field is nullable, so callers can leave any
 * of them unset.
 */
package ru.brilaro.android.data.post.api

data class SearchPostListRequest(
    val text: String?,
    val type: Int?,
    val page: Int?,
    val user_id: Int?,
    val rating: Int?,
    val date_from: Long?,
    val date_to: Long?,
    val sort: Int?,
    val tags: String?,
    val hide_visited: Boolean?,
    val user: String?,
    val community: String?
)
