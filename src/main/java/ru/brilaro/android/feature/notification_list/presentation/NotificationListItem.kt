package ru.brilaro.android.feature.notification_list.presentation

import ru.brilaro.android.data.notification.model.NotificationType

/**
 * Display rows. Notification holds an already formatted date string rather than a date value.
 */
sealed class NotificationListItem {
    data class Notification(
        val date: String,
        val text: String,
        val isNew: Boolean,
        val type: NotificationType
    ) : NotificationListItem()

    data class Empty(val message: Int) : NotificationListItem()
}
