/*
 * Holds what the notification screen draws: a progress flag, the adapter's item list, two counters
 * and an empty flag.
 */
package ru.brilaro.android.feature.notification_list.presentation

import ru.brilaro.android.common.arch.presentation.UiModel

data class NotificationListPresentationModel(
    val isProgressVisible: Boolean,
    val items: List<NotificationListItem>,
    val allNotifications: Int,
    val newNotifications: Int,
    val isEmpty: Boolean
) : UiModel
