/*
 * Describes the changes the notification list view model emits: a loaded page of notifications or
 * a switch of the progress indicator.
 */
package ru.brilaro.android.feature.notification_list.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.data.notification.model.Notification

sealed class NotificationChange : UiChange {
    data class NotificationPageLoaded(val data: List<Notification>) : NotificationChange()
    data class ProgressVisibility(val isLoading: Boolean) : NotificationChange()
}
