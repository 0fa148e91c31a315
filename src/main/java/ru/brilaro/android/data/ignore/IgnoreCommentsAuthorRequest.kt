/*
 * Body for both the comments-author add and remove calls: the acting user_id plus the ignore_id
 * target.
 */
package ru.brilaro.android.data.ignore

import ru.brilaro.android.data.BrilaroRequest

data class IgnoreCommentsAuthorRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
    val user_id: Int,
    val ignore_id: Int
) : BrilaroRequest()
