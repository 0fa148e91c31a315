/*
 * Holds one category's bell and push flags, and either may be null.
 */
package ru.brilaro.android.data.notification.api

data class RawNotificationSettings(
    val bell: Boolean?,
    val push: Boolean?,
)
