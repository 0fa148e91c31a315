/*
 * Nullable snake_case counterpart of CommentDraft, with images held as one string.
 */
package ru.brilaro.android.model.comment

data class RawCommentDraft(
    val desc: String?,
    val plain_text: Boolean?,
    val images: String?,
    val parent_id: Int?,
)
