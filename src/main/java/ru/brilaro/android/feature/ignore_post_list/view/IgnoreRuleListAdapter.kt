/*
 * Shows the ignore-rule list as three kinds of rows: rules, a loading row and an empty-list
 * message. Each item kind's layout resource id doubles as its view type. getItemViewType picks the
 * id, onCreateViewHolder inflates it and builds the matching holder, and onBindViewHolder casts
 * the holder by the same item kind. Only rule holders receive the five click callbacks, and
 * IgnoreRuleListDiffCallback decides what changed between submitted lists.
 */
package ru.brilaro.android.feature.ignore_post_list.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.brilaro.android.R
import ru.brilaro.android.feature.ignore_post_list.presentation.IgnorePostListItem
import ru.brilaro.android.feature.ignore_post_list.view.holder.EmptyViewHolder
import ru.brilaro.android.feature.ignore_post_list.view.holder.IgnoreRuleViewHolder
import ru.brilaro.android.feature.ignore_post_list.view.holder.ProgressViewHolder

internal class IgnoreRuleListAdapter(
    private val onUserItemClick: (user: String) -> Unit = {},
    private val onRemoveClick: (Int) -> Unit = {},
    private val onEditClick: (Int) -> Unit = {},
    private val onTagClick: (tag: String) -> Unit = {},
    private val onCommunityClick: (path: String) -> Unit = {}
) : ListAdapter<IgnorePostListItem, RecyclerView.ViewHolder>(IgnoreRuleListDiffCallback()) {

    // Returning a layout id lets onCreateViewHolder inflate the view type directly without a
    // separate lookup table.
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is IgnorePostListItem.IgnorePostListRule -> R.layout.item_ignore_rule
        is IgnorePostListItem.IgnorePostListLoading -> R.layout.item_loading
        is IgnorePostListItem.IgnorePostListEmpty -> R.layout.item_empty_list
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // These casts hold only while getItemViewType and onCreateViewHolder map each item kind to
        // the same holder class; a mismatch throws ClassCastException.
        when (val item = getItem(position)) {
            is IgnorePostListItem.IgnorePostListRule -> (holder as IgnoreRuleViewHolder).bind(item)
            is IgnorePostListItem.IgnorePostListLoading -> (holder as ProgressViewHolder).bind(item)
            is IgnorePostListItem.IgnorePostListEmpty -> (holder as EmptyViewHolder).bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_loading -> ProgressViewHolder(view!!)
            // The callbacks are passed by position in the holder's order (community, user, tag,
            // edit, remove), not this adapter's order.
            R.layout.item_ignore_rule -> IgnoreRuleViewHolder(
                view!!,
                onCommunityClick,
                onUserItemClick,
                onTagClick,
                onEditClick,
                onRemoveClick
            )
            R.layout.item_empty_list -> EmptyViewHolder(view!!)
            // Unknown view types fall back to a progress holder
            else -> ProgressViewHolder(view!!)
        }

    }
}
