/*
 * Carries user and comment ids, new text, an optional plain-text flag and an optional image list.
 */
package ru.brilaro.android.data.comment.api

data class CommentEditRequest(
    val user_id: Int,
    val comment_id: Int,
    val desc: String,
    val plain_text: Boolean?,
    val images: List<String>?,
)
