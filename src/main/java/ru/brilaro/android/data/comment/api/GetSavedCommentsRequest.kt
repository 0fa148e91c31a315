/*
 * Requires a user id, while the search text and page number may both be null.
 */
package ru.brilaro.android.data.comment.api

data class GetSavedCommentsRequest(
     val user_id: Int,
     val search: String?,
     val page: Int?,
)
