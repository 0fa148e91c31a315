/*
 * Body for fetching one community by name, with an optional user id.
 */
package ru.brilaro.android.data.community

import ru.brilaro.android.data.BrilaroRequest

data class CommunityRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
    val user_id: Int?,
    val name: String,
) : BrilaroRequest()
