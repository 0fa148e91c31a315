/*
 * Holds a user profile as a flat set of nullable values, with nested lists of RawAward,
 * RawCommunity and RawBan records. It does no checking or conversion of its own.
 */
package ru.brilaro.android.data.user.api

import ru.brilaro.android.data.community.api.RawCommunity

/**
 * Every property is nullable and has no default value, so a caller must pass all of them, using
 * null where a value is absent. As a data class, its equals, hashCode, toString and copy cover
 * every property, including the three lists.
 */
data class RawUserProfile(
    val current_user_id: Int?,
    val user_id: Int?,
    val user_name: String?,
    val rating: String?,
    val gender: Int?,
    val comments_count: Int?,
    val stories_count: Int?,
    val stories_hot_count: Int?,
    val pluses_count: Int?,
    val minuses_count: Int?,

    val signup_date: Long?,

    val is_rating_ban: Boolean?,
    val avatar: String?,

    val awards: List<RawAward>?,

    val is_subscribed: Boolean?,
    val is_ignored: Boolean?,
    val is_ignored_in_stories: Boolean?,
    val is_ignored_in_comments: Boolean?,
    val is_slow_mode_enabled: Boolean?,
    val slow_mode_text: String?,

    val note: String?,
    val approved: String?,

    val communities: List<RawCommunity>?,
    val subscribers_count: Int?,

    val is_user_banned: Boolean?,
    val is_user_fully_banned: Boolean?,

    val public_ban_history: List<RawBan>?,
    val user_ban_time: Long?,

    val about: String?,

    val header_bg_url: String?,
    val header_bg_forbidden: Boolean?,

    val cedit_changes_count: Int?,
    val cedit_votes_count: Int?,

    val is_advert_blogs_user: Boolean?,
    val is_subscribed_to_notifications: Boolean?,
    val scheduled_stories_count: Int?,
    val is_profile_removed_by_user: Boolean?
)
