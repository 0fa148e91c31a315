/*
 * Shows a single RecyclerView list that mixes ignored users and ignored communities, using
 * ListAdapter with IgnoreItemListDiffCallback for updates. The view type is the layout resource id
 * itself: getItemViewType picks it from the item's subtype, onCreateViewHolder inflates it and
 * chooses the matching holder, and onBindViewHolder casts the holder by the item's subtype. The
 * two removal callbacks are handed to the holders and default to doing nothing.
 */
package ru.brilaro.android.feature.ignore_settings.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.brilaro.android.R
import ru.brilaro.android.feature.ignore_settings.presentation.IgnoreItem
import ru.brilaro.android.feature.ignore_settings.view.holder.IgnoreCommunityViewHolder
import ru.brilaro.android.feature.ignore_settings.view.holder.IgnoreUserViewHolder

class IgnoreItemListAdapter(
    private val onRemoveUserClick: (IgnoreItem.IgnoreUser) -> Unit = {},
    private val onRemoveCommunityClick: (IgnoreItem.IgnoreCommunity) -> Unit = {},
) : ListAdapter<IgnoreItem, RecyclerView.ViewHolder>(IgnoreItemListDiffCallback()) {

    // Returning the layout id lets onCreateViewHolder pass viewType straight to inflate.
    override fun getItemViewType(position: Int): Int {
        return when(getItem(position)) {
            is IgnoreItem.IgnoreCommunity -> R.layout.view_ignore_rule_community_holder
            is IgnoreItem.IgnoreUser -> R.layout.view_ignore_rule_user_holder
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The casts hold only while the mapping in getItemViewType and onCreateViewHolder stays in
        // step, since a mismatch throws ClassCastException.
        when(item) {
            is IgnoreItem.IgnoreUser -> {
                (holder as IgnoreUserViewHolder).bind(item)
            }
            is IgnoreItem.IgnoreCommunity -> {
                (holder as IgnoreCommunityViewHolder).bind(item)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(viewType, parent, false)

        // Every view type other than the community layout gets a user holder.
        return when (viewType) {
            R.layout.view_ignore_rule_community_holder -> {
                IgnoreCommunityViewHolder(view, onRemoveCommunityClick)
            }
            else -> {
                IgnoreUserViewHolder(view, onRemoveUserClick)
            }
        }
    }
}
