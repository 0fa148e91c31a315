package ru.brilaro.android.data

import java.io.Serializable

data class RawUserShortDataResponse(
    val register_id: String?,
    val user_id: Int?,
    val user_name: String?,
    val avatar: String?,
    val header_bg_url: String?,
    val rating: Double?,
    val subscribers_count: Int?,
    val is_add_comment_photo_ban: Boolean?,
    val min_rating_to_add_comment_photo: Int?,
    val is_active_story_draft: Boolean?,
    val remember: String?,
    val user_notification: String?,
    val bg_theme: String?,
    val is_confirmed: Boolean?,
) : Serializable
