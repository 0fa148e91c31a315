/*
 * Holds the nullable id, name and avatar of a user attached to a community.
 */
package ru.brilaro.android.data.community.api

data class RawCommunityUser(
    val id: Int?,
    val name: String?,
    val avatar: String?,
)
