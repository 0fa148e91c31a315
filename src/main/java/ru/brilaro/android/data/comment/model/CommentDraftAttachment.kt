/*
 * Describes one draft attachment by URL, uploaded file name and type string.
 */
package ru.brilaro.android.data.comment.model

data class CommentDraftAttachment(
    val url: String,
    val uploadedFileName: String,
    val type: String,
)
