/*
 * Immutable value with a comment's text, text-mode flag, images and parent id.
 */
package ru.brilaro.android.model.comment

data class CommentDraft(
    val desc: String,
    val isPlainText: Boolean,
    val images: List<CommentDraftImage>,
    val parentId: Int,
)
