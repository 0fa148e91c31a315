/*
 * Tells ListAdapter which old and new rows in the ignore list are the same entry and whether that
 * entry changed. Items match only when both have the same subtype and the same id, so a user and a
 * community that share an id are still different rows.
 */
package ru.brilaro.android.feature.ignore_settings.view

import androidx.recyclerview.widget.DiffUtil
import ru.brilaro.android.feature.ignore_settings.presentation.IgnoreItem

class IgnoreItemListDiffCallback : DiffUtil.ItemCallback<IgnoreItem>() {
    override fun areItemsTheSame(oldItem: IgnoreItem, newItem: IgnoreItem): Boolean {
        // A mix of user and community falls to else and returns false, so such a pair is never
        // treated as the same item even with equal ids.
        return when {
            oldItem is IgnoreItem.IgnoreUser
                    && newItem is IgnoreItem.IgnoreUser
            -> {
                oldItem.id == newItem.id
            }
            oldItem is IgnoreItem.IgnoreCommunity
                    && newItem is IgnoreItem.IgnoreCommunity
            -> {
                oldItem.id == newItem.id
            }
            else -> false
        }
    }

    override fun areContentsTheSame(oldItem: IgnoreItem, newItem: IgnoreItem): Boolean {
        // Contents are compared with equals, and this method is called only for pairs that
        // areItemsTheSame already matched.
        return when {
            oldItem is IgnoreItem.IgnoreUser
                    && newItem is IgnoreItem.IgnoreUser
            -> {
                oldItem == newItem
            }
            oldItem is IgnoreItem.IgnoreCommunity
                    && newItem is IgnoreItem.IgnoreCommunity
            -> {
                oldItem == newItem
            }
            else -> false
        }
    }
}
