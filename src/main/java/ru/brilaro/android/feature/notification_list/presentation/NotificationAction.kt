/*
 * Lists the user actions the notification list screen sends to its view model, where processAction
 * handles them.
 */
package ru.brilaro.android.feature.notification_list.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class NotificationAction : UiAction {
    object ShowEvent : NotificationAction()
    object DeleteAll : NotificationAction()
    object LoadMore : NotificationAction()
    object Back : NotificationAction()
}
