/*
 * Body for creating a comment; plain_text, parent_id and images may be null.
 */
package ru.brilaro.android.data.comment.api

data class CommentCreateRequest(
  val user_id: Int,
  val story_id: Int,
  val desc: String,
  val plain_text: Boolean?,
  val parent_id: Int?,
  val images: List<String>?
)
