/*
 * Plain data for one community: identity, image URLs, counts, text, two flags, and staff given as
 * RawCommunityUser values.
 */
package ru.brilaro.android.data.community

/**
 * Every scalar may be null, but tags, community_admin and both staff lists are declared non-null.
 */
data class RawCommunityData(
    val id: Int?,
    val name: String?,
    val link_name: String?,
    val url: String?,
    val avatar_url: String?,
    val bg_image_url: String?,
    val tags: List<String>,
    val stories: Int?,
    val subscribers: Int?,
    val description: String?,
    val rules: String?,
    val is_ignored: Boolean?,
    val is_subscribed: Boolean?,
    val community_admin: RawCommunityUser,
    val community_moderators: List<RawCommunityUser>,
    val community_chiefs: List<RawCommunityUser>
)
