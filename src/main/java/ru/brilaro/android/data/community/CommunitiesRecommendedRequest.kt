/*
 * Body of the recommended-communities POST: the three BrilaroRequest fields, a user id and an
 * optional tags string.
 */
package ru.brilaro.android.data.community

import ru.brilaro.android.data.BrilaroRequest

data class CommunitiesRecommendedRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
    val user_id: Int,
    val tags: String?,
) : BrilaroRequest()
