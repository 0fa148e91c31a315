/*
 * Holds one user's notification preferences as a single nullable bell-and-push pair per
 * notification category, tied to the numeric user_id.
 */
package ru.brilaro.android.data.notification.api

/**
 * user_id is the only non-null property, so a request can be built with settings for just some
 * categories while the rest stay null.
 */
data class NotificationSettingsRequest(
    val user_id: Int,
    val moderator_user_action: RawNotificationSettings?,
    val moderator_story_action: RawNotificationSettings?,
    val community_story_reject: RawNotificationSettings?,
    val community_story_move: RawNotificationSettings?,
    val story_in_hot: RawNotificationSettings?,
    val story_reply: RawNotificationSettings?,
    val comment_incoming: RawNotificationSettings?,
    val comment_mention: RawNotificationSettings?,
    val tag_edit: RawNotificationSettings?,
    val community_manage: RawNotificationSettings?,
    val brilaro_news: RawNotificationSettings?,
    val other: RawNotificationSettings?,
    val story_social_publish: RawNotificationSettings?,
    val interesting_events: RawNotificationSettings?,
    val interesting_communities: RawNotificationSettings?,
    val achievements: RawNotificationSettings?,
    val new_donation: RawNotificationSettings?,
    val donation_technical: RawNotificationSettings?,
)
