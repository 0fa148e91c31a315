/*
 * Body for comment.edit. Like the create body, but it targets an existing comment_id, has no story
 * or parent, and plain_text may be null.
 */
package ru.brilaro.android.data.comment

import ru.brilaro.android.data.BrilaroRequest

data class CommentEditRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
    val user_id: Int,
    val comment_id: Int,
    val desc: String,
    val plain_text: Boolean?,
    val images: List<String>
) : BrilaroRequest()
