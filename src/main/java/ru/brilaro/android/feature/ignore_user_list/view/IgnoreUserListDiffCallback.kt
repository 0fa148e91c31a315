/*
 * Tells ListAdapter how to match old rows to new ones. A loading or empty row always matches
 * another row of the same kind and always counts as unchanged, while rows of different kinds never
 * match. User rows match on id plus ignored flag and are then compared by equality.
 */
package ru.brilaro.android.feature.ignore_user_list.view

import androidx.recyclerview.widget.DiffUtil
import ru.brilaro.android.feature.ignore_user_list.presentation.IgnoreUserListItem

class IgnoreUserListDiffCallback : DiffUtil.ItemCallback<IgnoreUserListItem>() {

    override fun areItemsTheSame(oldItem: IgnoreUserListItem, newItem: IgnoreUserListItem): Boolean {
        return when {
            oldItem is IgnoreUserListItem.IgnoreUserItem && newItem is IgnoreUserListItem.IgnoreUserItem -> {
                // Since ignored is part of identity, toggling it for user id 5 makes the two rows
                // different items, so the list treats it as a removal plus an insertion rather
                // than a content change.
                oldItem.id == newItem.id && oldItem.ignored == newItem.ignored
            }
            oldItem is IgnoreUserListItem.LoadingItem && newItem is IgnoreUserListItem.LoadingItem -> true
            oldItem is IgnoreUserListItem.EmptyItem && newItem is IgnoreUserListItem.EmptyItem -> true
            else -> false
        }
    }

    override fun areContentsTheSame(
        oldItem: IgnoreUserListItem,
        newItem: IgnoreUserListItem
    ): Boolean {
        return when {
            oldItem is IgnoreUserListItem.IgnoreUserItem && newItem is IgnoreUserListItem.IgnoreUserItem -> {
                // A difference in any field compared by equals, such as name or avatar, triggers a
                // rebind.
                oldItem == newItem
            }
            oldItem is IgnoreUserListItem.LoadingItem && newItem is IgnoreUserListItem.LoadingItem -> true
            oldItem is IgnoreUserListItem.EmptyItem && newItem is IgnoreUserListItem.EmptyItem -> true
            else -> false
        }
    }
}
