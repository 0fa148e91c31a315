/*
 * Carries a social sign-up reply, every field nullable, covering user identity, profile stats and
 * comment-photo limits.
 */
package ru.brilaro.android.data.auth.api

data class SocialRegisterResponse(
    val register_id: String?,
    val user_id: Int?,
    val user_name: String?,
    val avatar: String?,
    val rating: Double?,
    val subscribers_count: Int?,
    val is_add_comment_photo_ban: Boolean?,
    val is_active_story_draft: Boolean?,
    val min_rating_to_add_comment_photo: Int?
)
