/*
 * One-shot event, Dismiss, that the view model posts on ShowEvent.
 */
package ru.brilaro.android.feature.notification_list.presentation

import ru.brilaro.android.common.arch.presentation.ContentItem

sealed class NotificationEvent : ContentItem {
    object Dismiss : NotificationEvent()
}
