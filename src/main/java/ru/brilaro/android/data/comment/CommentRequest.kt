/*
 * Body carrying only user_id and comment_id beyond the inherited fields. It is used by both the
 * delete and child-comment endpoints.
 */
package ru.brilaro.android.data.comment

import ru.brilaro.android.data.BrilaroRequest

data class CommentRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
    val user_id: Int,
    val comment_id: Int
) : BrilaroRequest()
