/*
 * Carries a list of story ids and a required user_id besides id, token and hash.
 */
package ru.brilaro.android.data.post

import ru.brilaro.android.data.BrilaroRequest

data class VisitedPostRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
    val story_ids: List<Int>,
    val user_id: Int
): BrilaroRequest()
