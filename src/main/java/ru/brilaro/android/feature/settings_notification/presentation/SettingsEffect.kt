/*
 * One-shot events as ContentItem values: DialogEvent carries one NotificationSettings, and Dismiss
 * is a single shared object with no data.
 */
package ru.brilaro.android.feature.settings_notification.presentation

import ru.brilaro.android.common.arch.presentation.ContentItem
import ru.brilaro.android.data.notification.model.NotificationSettings

sealed class SettingsEffect: ContentItem {
    data class DialogEvent(val info: NotificationSettings): SettingsEffect()
    object Dismiss: SettingsEffect()
}
