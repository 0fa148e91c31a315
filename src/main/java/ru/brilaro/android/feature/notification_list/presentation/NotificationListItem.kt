package ru.brilaro.android.feature.notification_list.presentation

import ru.brilaro.android.data.notification.model.NotificationType

/**
 * Display rows. NotificationItem holds an already formatted date string rather than a date value.
 */
sealed class NotificationListItem {
    data class NotificationItem(
        val date: String,
        val text: String,
        val isNew: Boolean,
        val type: NotificationType
    ) : NotificationListItem()

    data class EmptyItem(val message: Int) : NotificationListItem()
}
