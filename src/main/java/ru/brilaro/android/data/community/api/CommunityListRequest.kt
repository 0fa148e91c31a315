/*
 * List query body; every field is nullable, including user_id and page.
 */
package ru.brilaro.android.data.community.api

data class CommunityListRequest(
    val user_id: Int?,
    val type: String?,
    val filter_type: String?,
    val sort: String?,
    val text: String?,
    val tag: String?,
    val page: Int?,
)
