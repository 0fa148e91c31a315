/*
 * Bell and push flags for one NotificationSettingsRequest category; either flag may be null.
 */
package ru.brilaro.android.data.notification

data class RawNotificationSettings(
    val bell: Boolean?,
    val push: Boolean?
)
