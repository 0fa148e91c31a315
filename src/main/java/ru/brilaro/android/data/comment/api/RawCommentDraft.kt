/*
 * Holds a comment draft's description, plain-text flag, attached images and parent id as nullable
 * raw fields.
 */
package ru.brilaro.android.data.comment.api

import ru.brilaro.android.data.comment.model.CommentDraftAttachment

data class RawCommentDraft(
    val desc: String?,
    val plain_text: Boolean?,
    val images: List<CommentDraftAttachment>?,
    val parent_id: Int?
)
