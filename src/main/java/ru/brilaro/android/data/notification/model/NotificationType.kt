/*
 * Splits notifications into two kinds: News and Default.
 */
package ru.brilaro.android.data.notification.model

enum class NotificationType {
    News,
    Default
}
