/*
 * Holds a save-comment reply; every field is nullable, so callers must handle missing values.
 */
package ru.brilaro.android.data.comment.api

data class RawSaveCommentResponse(
  val action: String?,
  val comment_id: Int?,
  val display_rate_popup_timeout: Int?,
)
