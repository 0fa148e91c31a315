/*
 * Holds a user's account and display settings as one immutable value, keyed by the required
 * user_id.
 */
package ru.brilaro.android.data.settings.api

/**
 * Every field except user_id is nullable, so a caller can leave any setting null; as a data class
 * it gets value equality and copy() for changing single fields.
 */
data class SettingsRequest(
    val user_id: Int,
    val tags_fold_mode: Int?,
    val email: String?,
    val gender: Int?,
    val min_rating_comments: Int?,
    val min_rating_stories: Int?,
    val community_min_rating: Int?,
    val stories_on_page: Int?,
    val auto_expand_stories: Boolean?,
    val auto_play_story_gif: Boolean?,
    val auto_play_comment_gif: Boolean?,
    val show_adult_stories: Boolean?,
    val default_com_view: Int?,
    val show_adult_switcher: Boolean?,
    val show_horror_stories: Boolean?,
    val hide_large_comments_branches: Boolean?,
    val max_comments_branch_depth: Int?,
    val show_scroll_top_button: Boolean?,
    val hide_visited_stories: Boolean?,
    val password: String?,
    val about: String?,
    val is_ads_disabled: Boolean?,
)
