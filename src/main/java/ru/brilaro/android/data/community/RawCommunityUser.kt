/*
 * Holds a nullable id, name and avatar, used for community admin, moderators and chiefs.
 */
package ru.brilaro.android.data.community

data class RawCommunityUser(
    val id: Int?,
    val name: String?,
    val avatar: String?,
)
