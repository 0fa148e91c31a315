/*
 * Holds notification settings as one RawNotificationSettings entry per notification category, each
 * under its own snake_case property name.
 */
package ru.brilaro.android.data.notification.api

/**
 * All eighteen category fields are nullable and have no defaults, so every one must be passed on
 * construction and code reading this object must null-check each category before using its
 * settings.
 */
data class RawNotificationSettingsResponse(
        val moderator_user_action: RawNotificationSettings?,
        val moderator_story_action: RawNotificationSettings?,
        val community_story_reject: RawNotificationSettings?,
        val community_story_move: RawNotificationSettings?,
        val story_in_hot: RawNotificationSettings?,
        val comment_incoming: RawNotificationSettings?,
        val comment_mention: RawNotificationSettings?,
        val story_social_publish: RawNotificationSettings?,
        val community_manage: RawNotificationSettings?,
        val brilaro_news: RawNotificationSettings?,
        val interesting_events: RawNotificationSettings?,
        val other: RawNotificationSettings?,
        val tag_edit: RawNotificationSettings?,
        val story_reply: RawNotificationSettings?,
        val interesting_communities: RawNotificationSettings?,
        val achievements: RawNotificationSettings?,
        val new_donation: RawNotificationSettings?,
        val donation_technical: RawNotificationSettings?
)
