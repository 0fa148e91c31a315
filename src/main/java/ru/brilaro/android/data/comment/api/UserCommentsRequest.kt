/*
 * Only user_id is required; sort, page and search may be null.
 */
package ru.brilaro.android.data.comment.api

data class UserCommentsRequest(
  val user_id: Int,
  val sort: Int?,
  val page: Int?,
  val search: String?,
)
