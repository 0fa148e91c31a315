/*
 * Draft body mirroring the create request, except that images hold attachment objects instead of
 * id strings.
 */
package ru.brilaro.android.data.comment.api

import ru.brilaro.android.data.comment.model.CommentDraftAttachment

data class CommentDraftCreateRequest(
  val user_id: Int,
  val story_id: Int,
  val desc: String,
  val plain_text: Boolean?,
  val parent_id: Int?,
  val images: List<CommentDraftAttachment>?
)
