/*
 * Search request body; both user_id and text are required.
 */
package ru.brilaro.android.data.community.api

data class CommunitySearchRequest(
    val user_id: Int,
    val text: String
)
