package ru.brilaro.android.data.notification

import ru.brilaro.android.data.BrilaroRequest

/**
 * Every category except brilaro_news is nullable, so a request cannot be built without brilaro_news
 * settings; id, token and hash fulfil BrilaroRequest's members.
 */
data class NotificationSettingsRequest(
    override val id: String,
    override val token: String,
    override val hash: String,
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
    val brilaro_news: RawNotificationSettings
) : BrilaroRequest()
