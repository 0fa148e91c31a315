/*
 * Single-community request body; name is required, user_id may be null.
 */
package ru.brilaro.android.data.community.api

data class CommunityRequest (
    val user_id: Int?,
    val name: String
)
