/*
 * Parcelable state for the notification settings screen. It has a shared empty starting value that
 * marks initial loading.
 */
package ru.brilaro.android.feature.settings_notification.presentation

import kotlinx.parcelize.Parcelize

import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.data.notification.model.NotificationSettings

@Parcelize
data class NotificationSettingsState(
    val isProgressVisible: Boolean,
    val settings: List<NotificationSettings>,
    val tempNotificationSetting: NotificationSettings,
    val isInitialLoading: Boolean
) : UIState {

    companion object {
        /**
         * A single instance reused by every empty() call. It starts with no settings, a blank
         * temporary setting and isInitialLoading set to true.
         */
        private val EMPTY = NotificationSettingsState(
            isProgressVisible = false,
            settings = emptyList(),
            tempNotificationSetting = NotificationSettings.EMPTY,
            isInitialLoading = true
        )

        fun empty() = EMPTY
    }
}
