/*
 * Carries a user's story limits (title, text, bold share, blocks, media, calls) and posting
 * permissions; every field is nullable, so callers must handle null.
 */
package ru.brilaro.android.data.user.api

data class RawUserPermissionsResponse(
    val story_min_title: Int?,
    val story_max_title: Int?,
    val story_max_text: Int?,
    val story_max_bold_percent: Int?,
    val story_max_blocks_count: Int?,
    val story_max_media_blocks: Int?,
    val story_max_user_calls: Int?,
    val user_can_post_video: Boolean?,
    val user_can_add_new_story: Boolean?,
    val user_add_new_story_error: String?,
)
