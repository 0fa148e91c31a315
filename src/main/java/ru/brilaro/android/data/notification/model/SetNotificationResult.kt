/*
 * Wraps the status text that a successful notification settings save returns.
 */
package ru.brilaro.android.data.notification.model

data class SetNotificationResult(
    val result: String
)
