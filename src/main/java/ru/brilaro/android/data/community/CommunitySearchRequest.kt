/*
 * Body for the community search call: a required user id and search text.
 */
package ru.brilaro.android.data.community

import ru.brilaro.android.data.BrilaroRequest

data class CommunitySearchRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
    val user_id: Int,
    val text: String,
) : BrilaroRequest()
