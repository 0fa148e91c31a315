/*
 * Carries a settings update as an immutable value. It supplies BrilaroRequest's id, token and hash
 * and requires user_id; every other setting is nullable.
 */
package ru.brilaro.android.data.settings

import ru.brilaro.android.data.BrilaroRequest

/**
 * As a data class, its equals, hashCode and copy cover all twenty constructor properties, so copy
 * can change one setting and keep the rest.
 */
data class SettingsRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
    val user_id: Int,
    val email: String?,
    val gender: Int?,
    val min_rating_comments: Int?,
    val min_rating_stories: Int?,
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
    val hide_visited_stories: Boolean?,
    val about: String?
) : BrilaroRequest()
