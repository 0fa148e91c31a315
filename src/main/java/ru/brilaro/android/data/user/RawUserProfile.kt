/*
 * Holds one user's raw profile values, with lists of RawAward, RawCommunity and RawBan records
 * alongside counts, flags and strings.
 */
package ru.brilaro.android.data.user

import ru.brilaro.android.data.community.RawCommunity
import ru.brilaro.android.data.user.api.RawBan

/**
 * No property has a default, so each constructor call must pass every value, even null. Readers
 * must handle null for every field, and the generated equals compares all of them.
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
    val signup_date: Int?,
    val is_rating_ban: Boolean?,
    val avatar: String?,
    val awards: List<RawAward>?,
    val is_subscribed: Boolean?,
    val is_ignored: Boolean?,
    val note: String?,
    val approved: String?,
    val communities: List<RawCommunity>?,
    val subscribers_count: Int?,
    val is_user_banned: Boolean?,
    val public_ban_history: List<RawBan>?,
    val user_ban_time: Int?,
    val about: String?
)
