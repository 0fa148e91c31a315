/*
 * Carries three non-null values: a user id, a comment id and an action string.
 */
package ru.brilaro.android.data.comment.api

data class SaveCommentRequest(
  val user_id: Int,
  val comment_id: Int,
  val action: String,
)
