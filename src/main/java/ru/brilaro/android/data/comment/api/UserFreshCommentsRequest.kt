/*
 * Only user_id is required; it has type and author fields where the user comments request has
 * sort.
 */
package ru.brilaro.android.data.comment.api

data class UserFreshCommentsRequest(
  val user_id: Int,
  val type: Int?,
  val page: Int?,
  val search: String?,
  val author: String?,
)
