package ru.brilaro.android.data.reaction

import ru.brilaro.android.data.BrilaroRequest

/**
 * Besides the id, token and hash that BrilaroRequest requires, a vote names its item, type and
 * user.
 */
data class VoteRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
    val type: String,
    val vote: Int,
    val item_id: Int,
    val user_id: Int,
) : BrilaroRequest()
