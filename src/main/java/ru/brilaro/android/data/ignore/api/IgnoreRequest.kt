/*
 * Pairs a required user id with five nullable string values.
 */
package ru.brilaro.android.data.ignore.api

data class IgnoreRequest(
    val user_id: Int,
    val search_tag: String?,
    val search_user: String?,
    val search_community: String?,
    val type: String?,
    val check_item_name: String?,
)
