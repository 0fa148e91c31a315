/*
 * Turns a NotificationListState into the model the notification screen renders. Each notification
 * becomes a display item with a reformatted date, the code counts all items and new ones, and it
 * adds an empty placeholder when the list has none. The architecture calls the generic map entry
 * point, so the state handed in must be a NotificationListState. For example, three notifications
 * with one new give three items, counts 3 and 1, and isEmpty false. No notifications give one
 * EmptyItem, counts 0 and 0, and isEmpty true.
 */
package ru.brilaro.android.feature.notification_list.presentation

import java.util.Date
import ru.brilaro.android.R
import ru.brilaro.android.common.arch.presentation.UiModel
import ru.brilaro.android.common.arch.presentation.UIState
import ru.brilaro.android.common.arch.presentation.UiMapper
import ru.brilaro.android.utils.AppUtils

class NotificationListMapper : UiMapper<UIState, UiModel> {

    override fun map(state: UIState): UiModel {
        // A state of any other type fails this cast with a ClassCastException.
        return toPresentationModel(state as NotificationListState)
    }

    fun toPresentationModel(state: NotificationListState): NotificationListPresentationModel {
        val notifications = state.notifications.map { notification ->
            val date = AppUtils.isoDateTimeFormat.parse(notification.datetime) ?: Date(System.currentTimeMillis())
            NotificationListItem.NotificationItem(
                date = AppUtils.dateTimeFormat.format(date),
                text = notification.text,
                isNew = notification.isNew,
                type = notification.type,
            )
        }

        val newNotifications = notifications.filter { it.isNew }

        val emptyItem = if (notifications.isEmpty()) {
            listOf(
                NotificationListItem.EmptyItem(R.string.no_notifications)
            )
        } else {
            emptyList()
        }

        val resultList = notifications + emptyItem

        return NotificationListPresentationModel(
            isProgressVisible = state.isProgressVisible,
            items = resultList,
            allNotifications = notifications.size,
            newNotifications = newNotifications.size,
            isEmpty = emptyItem.isNotEmpty()
        )
    }
}
