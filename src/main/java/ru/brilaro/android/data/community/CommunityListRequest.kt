/*
 * Body for the community list call, where every field beyond the three BrilaroRequest ones, page
 * included, is nullable.
 */
package ru.brilaro.android.data.community

import ru.brilaro.android.data.BrilaroRequest

data class CommunityListRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
    val user_id: Int?,
    val type: String?,
    val sort: String?,
    val text: String?,
    val tag: String?,
    val page: Int?,
) : BrilaroRequest()
