/*
 * Converts a Gson JSON array of raw comment drafts into CommentDraft models, filling missing
 * fields with empty text, plain text off and parent 0. The images field is a JSON string parsed in
 * a second Gson pass. Any exception from either pass, caught in parseDrafts, prints its trace and
 * yields an empty list.
 */
package ru.brilaro.android.server

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import ru.brilaro.android.model.comment.CommentDraft
import ru.brilaro.android.model.comment.CommentDraftImage
import ru.brilaro.android.model.comment.RawCommentDraft

fun parseDrafts(json: JsonElement): List<CommentDraft> {
  return try {
    Gson().fromJson<List<RawCommentDraft>>(
        json,
        object : TypeToken<List<RawCommentDraft>>() {
        }.type
    ).map { it.commentDraft }
  } catch (e: Exception) {
    e.printStackTrace()
    emptyList()
  }
}
private val RawCommentDraft.commentDraft
  get() =
    CommentDraft(
        desc = desc ?: "",
        isPlainText = plain_text ?: false,
        images = images.parseImages(),
        parentId = parent_id ?: 0
    )

private fun String?.parseImages(): List<CommentDraftImage> {
  val gson = Gson()
  val type = object : TypeToken<List<CommentDraftImage>>() {}.type
  // A null or empty string gives no images without calling Gson.
  return if (this == null || this.isEmpty()) emptyList() else gson.fromJson(this, type)
}
