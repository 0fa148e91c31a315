/*
 * Shows the mapped item list in a RecyclerView and picks a layout and holder for each item kind.
 * The view type doubles as the layout resource id, so onCreateViewHolder inflates it directly.
 * onBindViewHolder then relies on the holder that was created for that type.
 */
package ru.brilaro.android.feature.notification_list.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.brilaro.android.R
import ru.brilaro.android.feature.notification_list.presentation.NotificationListItem
import ru.brilaro.android.feature.notification_list.view.holder.EmptyViewHolder
import ru.brilaro.android.feature.notification_list.view.holder.NotificationViewHolder

class NotificationsAdapter :
    ListAdapter<NotificationListItem, RecyclerView.ViewHolder>(NotificationListItemDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // The when has no else branch, so a new NotificationListItem subtype needs its own layout
        // here before this compiles.
        return when (item) {
            is NotificationListItem.NotificationItem -> R.layout.item_notification_new
            is NotificationListItem.EmptyItem -> R.layout.item_empty_list
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (item is NotificationListItem.NotificationItem) {
            // The cast holds because getItemViewType gave this position the notification layout.
            holder as NotificationViewHolder
            holder.bind(item)
        } else if (item is NotificationListItem.EmptyItem) {
            holder as EmptyViewHolder
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(viewType, parent, false)

        return if (viewType == R.layout.item_notification_new) {
            NotificationViewHolder(view)
        } else {
            EmptyViewHolder(view)
        }
    }
}
