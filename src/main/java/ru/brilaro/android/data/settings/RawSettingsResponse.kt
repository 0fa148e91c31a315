/*
 * Holds the account settings decoded from the settings read call. Every field is nullable, so a
 * key missing from the reply comes through as null, and callers must choose their own defaults.
 */
package ru.brilaro.android.data.settings

/**
 * As a data class, two responses with equal field values compare equal, and copy() can build
 * edited variants.
 */
data class RawSettingsResponse(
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
        val show_adult_switcher: Boolean?,
        val show_horror_stories: Boolean?,
        val hide_large_comments_branches: Boolean?,
        val max_comments_branch_depth: Int?,
        val show_scroll_top_button: Boolean?,
        val is_empty_password: Boolean?,
        val oauth: RawOauthModel?,
        val subs_rating_filter: Boolean?,
        val hide_visited_stories: Boolean?,
        val about: String?
)
