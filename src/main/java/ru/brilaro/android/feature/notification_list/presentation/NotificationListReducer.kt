/*
 * Applies one change to the notification state and returns a new copy without touching the old
 * one. The generic reduce casts both arguments to the notification types before dispatching.
 */
package ru.brilaro.android.feature.notification_list.presentation

import ru.brilaro.android.common.arch.presentation.UiChange
import ru.brilaro.android.common.arch.presentation.Reducer
import ru.brilaro.android.common.arch.presentation.UIState

class NotificationListReducer : Reducer<UIState, UiChange> {

    override fun reduce(state: UIState, change: UiChange): UIState {
        return reduce(state as NotificationListState, change as NotificationChange)
    }

    fun reduce(state: NotificationListState, change: NotificationChange): NotificationListState {
        return when (change) {
            is NotificationChange.ProgressVisibility -> state.copy(isProgressVisible = change.isLoading)
            is NotificationChange.NotificationPageLoaded -> state.copy(notifications = change.data)
        }
    }
}
