/*
 * Carries a user's PostUserBehavior entries keyed by Int, alongside the id, token and hash
 * overridden from BrilaroRequest.
 */
package ru.brilaro.android.data.post

import java.util.HashMap

import ru.brilaro.android.data.BrilaroRequest

data class ReadedPostRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
    val user_id: Int,
    val data: HashMap<Int, PostUserBehavior>
) : BrilaroRequest()
