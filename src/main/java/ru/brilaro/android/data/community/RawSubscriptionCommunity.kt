/*
 * Holds a community's nullable id, link_name, name and avatar, far fewer fields than
 * RawCommunityData.
 */
package ru.brilaro.android.data.community

data class RawSubscriptionCommunity(
    val id: Int?,
    val link_name: String?,
    val name: String?,
    val avatar: String?
)
