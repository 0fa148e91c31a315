/*
 * Tells the list adapter which notification rows match between two submitted lists, so it animates
 * only real changes.
 */
package ru.brilaro.android.feature.notification_list.view

import androidx.recyclerview.widget.DiffUtil
import ru.brilaro.android.feature.notification_list.presentation.NotificationListItem

class NotificationListItemDiffCallback : DiffUtil.ItemCallback<NotificationListItem>() {

    override fun areItemsTheSame(
        oldItem: NotificationListItem,
        newItem: NotificationListItem
    ): Boolean {
        // Rows match by their formatted date string alone. An EmptyItem never matches anything, so
        // an old and a new placeholder are treated as one removal and one insertion.
        return oldItem is NotificationListItem.NotificationItem &&
                newItem is NotificationListItem.NotificationItem &&
                oldItem.date == newItem.date
    }

    override fun areContentsTheSame(
        oldItem: NotificationListItem,
        newItem: NotificationListItem
    ): Boolean {
        return oldItem is NotificationListItem.NotificationItem &&
                newItem is NotificationListItem.NotificationItem &&
                oldItem == newItem
    }
}
