/*
 * Body for comment.create. It adds user_id, story_id, text and images to the inherited id, token
 * and hash fields, and plain_text and parent_id may be null.
 */
package ru.brilaro.android.data.comment

import ru.brilaro.android.data.BrilaroRequest

data class CommentCreateRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
    val user_id: Int,
    val story_id: Int,
    val desc: String,
    val plain_text: Boolean?,
    val parent_id: Int?,
    val images: List<String>
) : BrilaroRequest()
