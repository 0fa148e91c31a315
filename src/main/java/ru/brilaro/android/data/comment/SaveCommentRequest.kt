package ru.brilaro.android.data.comment

import ru.brilaro.android.data.BrilaroRequest

/**
 * Overrides BrilaroRequest's id, token and hash, and adds the user, comment and action.
 */
data class SaveCommentRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
    val user_id: Int,
    val comment_id: Int,
    val action: String
) : BrilaroRequest()
