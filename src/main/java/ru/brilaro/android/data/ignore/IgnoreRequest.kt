/*
 * Body for the ignore search call, with separate nullable filters for tag, user and community,
 * plus type and check_item_name.
 */
package ru.brilaro.android.data.ignore

import ru.brilaro.android.data.BrilaroRequest

data class IgnoreRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
    val user_id: Int,
    val search_tag: String?,
    val search_user: String?,
    val search_community: String?,
    val type: String?,
    val check_item_name: String?
) : BrilaroRequest()
