/*
 * Request payload with a required user id, while the three search fields, type and check_item_name
 * are all nullable.
 */
package ru.brilaro.android.data.user

import ru.brilaro.android.data.BrilaroRequest

data class UserSubscriptionsRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
    val user_id: Int,
    val search_tag: String?,
    val search_user: String?,
    val search_community: String?,
    val type: String?,
    val check_item_name: String?,
): BrilaroRequest()
