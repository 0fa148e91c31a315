/*
 * Body shared by the subscribe and ignore POSTs, naming a community and an action string for a
 * user.
 */
package ru.brilaro.android.data.community

import ru.brilaro.android.data.BrilaroRequest

data class CommunityActionRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
    val user_id: Int,
    val name: String,
    val action: String,
) : BrilaroRequest()
