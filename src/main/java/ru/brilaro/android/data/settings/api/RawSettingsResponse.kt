/*
 * Holds a user's settings record in raw form as a plain data carrier with no logic; every field is
 * nullable, so any value may be absent, and oauth entries stay as a nested list of RawOauthModel.
 */
package ru.brilaro.android.data.settings.api

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Being a data class, it gets equals, hashCode, toString, copy and componentN functions built from
 * all constructor properties, so two responses with equal field values compare equal.
 */
@StabilityInferred(parameters = 0)
data class RawSettingsResponse(
    val email: String?,
    val gender: Int?,
    val default_com_view: Int?,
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
    val oauth: List<RawOauthModel>?,
    val subs_rating_filter: Boolean?,
    val hide_visited_stories: Boolean?,
    val about: String?,
    val phone: String?,
    val is_ads_disabled: Boolean?,
    val is_disable_ads_allowed: Boolean?,
    val tags_fold_mode: Int?,
    val password_last_update: String?,
    val top_list_min_rating: Double?,
)
