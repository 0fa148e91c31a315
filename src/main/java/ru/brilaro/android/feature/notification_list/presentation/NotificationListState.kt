/*
 * Holds the notification list screen state as a Parcelable data class: a progress flag and the
 * loaded notifications.
 */
package ru.brilaro.android.feature.notification_list.presentation

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.data.notification.model.Notification

@StabilityInferred(parameters = 0)
@Parcelize
data class NotificationListState(
    val isProgressVisible: Boolean,
    val notifications: List<Notification>
) : UIState {
    companion object {
        /**
         * Starting state with progress hidden and no notifications, used as the view model's
         * initial state.
         */
        val EMPTY = NotificationListState(false, emptyList())
    }
}
