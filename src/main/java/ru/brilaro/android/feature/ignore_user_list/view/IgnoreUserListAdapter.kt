/*
 * Shows ignore-user list rows of three kinds (users, a loading row and an empty-state row) in a
 * RecyclerView. Each kind's layout resource id serves as its view type, so getItemViewType picks
 * the layout, onCreateViewHolder inflates it and builds the matching holder, and onBindViewHolder
 * casts the holder back by item kind. The two click callbacks are handed to every user holder when
 * it is created. If the caller leaves them out, no-op objects are used. Submitted lists are diffed
 * by IgnoreUserListDiffCallback.
 */
package ru.brilaro.android.feature.ignore_user_list.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.brilaro.android.R
import ru.brilaro.android.feature.ignore_user_list.presentation.IgnoreUserListItem
import ru.brilaro.android.feature.ignore_user_list.view.holder.EmptyViewHolder
import ru.brilaro.android.feature.ignore_user_list.view.holder.IgnoreUserViewHolder
import ru.brilaro.android.feature.ignore_user_list.view.holder.ProgressViewHolder

class IgnoreUserListAdapter(
    private val onUserItemClick: (item: IgnoreUserListItem.IgnoreUserItem) -> Unit = DefaultUserItemClick,
    private val onRemoveUserClick: (
        item: IgnoreUserListItem.IgnoreUserItem
    ) -> Unit = DefaultRemoveUserClick
) : ListAdapter<IgnoreUserListItem, RecyclerView.ViewHolder>(
    IgnoreUserListDiffCallback()
) {

    // View types are the layout resources inflated for each kind of item.
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // The when has no else, so these three branches cover every item kind, and a new kind
        // would need a branch here and in the other two methods.
        return when (item) {
            is IgnoreUserListItem.IgnoreUserItem -> R.layout.item_subscription_user
            is IgnoreUserListItem.LoadingItem -> R.layout.item_progress
            is IgnoreUserListItem.EmptyItem -> R.layout.item_empty_list
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast relies on onCreateViewHolder having built the holder for the same layout id,
        // so a mismatch between the two methods would throw ClassCastException.
        when (val item = getItem(position)) {
            is IgnoreUserListItem.IgnoreUserItem -> {
                (holder as IgnoreUserViewHolder).bind(item)
            }
            is IgnoreUserListItem.LoadingItem -> {
                (holder as ProgressViewHolder).bind(item)
            }
            is IgnoreUserListItem.EmptyItem -> {
                (holder as EmptyViewHolder).bind(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view is not attached here (attachToRoot is false) because RecyclerView attaches the
        // holder's view itself.
        val view =
            LayoutInflater.from(parent.context).inflate(viewType, parent, false)

        return when (viewType) {
            R.layout.item_subscription_user -> {
                IgnoreUserViewHolder(
                    view,
                    onUserItemClick,
                    onRemoveUserClick
                )
            }
            R.layout.item_empty_list -> {
                EmptyViewHolder(view)
            }
            else -> {
                // The item_progress layout and any other unlisted id fall through to the progress
                // holder.
                ProgressViewHolder(view)
            }
        }
    }

    /**
     * This is the default when no handler is given, so taps on a user's title do nothing.
     */
    private object DefaultUserItemClick : (IgnoreUserListItem.IgnoreUserItem) -> Unit {
        override fun invoke(p1: IgnoreUserListItem.IgnoreUserItem) {
            // do nothing
        }
    }

    private object DefaultRemoveUserClick : (IgnoreUserListItem.IgnoreUserItem) -> Unit {
        override fun invoke(p1: IgnoreUserListItem.IgnoreUserItem) {
            // do nothing
        }
    }
}
