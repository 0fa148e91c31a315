/*
 * Holds the notification settings grouped by category, with one nullable RawNotificationSettings
 * per category in a data class that compares by value.
 */
package ru.brilaro.android.data.notification

/**
 * Every field is nullable, so any category that is missing comes back as null rather than as a
 * default.
 */
data class RawNotificationSettingsResponse(
  val moderator_user_action: RawNotificationSettings?,
  val moderator_story_action: RawNotificationSettings?,
  val community_story_reject: RawNotificationSettings?,
  val community_story_move: RawNotificationSettings?,
  val story_in_hot: RawNotificationSettings?,
  val comment_incoming: RawNotificationSettings?,
  val comment_mention: RawNotificationSettings?,
  val brilaro_news: RawNotificationSettings?,
  val other: RawNotificationSettings?,
  val story_reply: RawNotificationSettings?,
)
