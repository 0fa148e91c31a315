/*
 * Shows ignore-rule rows in a RecyclerView, with one holder class per row kind. Each row's layout
 * resource id is also its view type. getItemViewType picks that id from the item's subclass,
 * onCreateViewHolder inflates the layout and chooses the holder, and onBindViewHolder casts the
 * holder back according to the item's subclass. The kinds must stay matched across all three
 * methods, or the cast fails at bind time. Tag, community and user holders receive click
 * callbacks; keyword and divider holders get none. Lists are diffed with
 * IgnoreRuleItemListDiffCallback.
 */
package ru.brilaro.android.feature.ignore_post_list.view.ignore_rule_item_list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.brilaro.android.R
import ru.brilaro.android.feature.ignore_post_list.view.ignore_rule_item_list.holder.DividerViewHolder
import ru.brilaro.android.feature.ignore_post_list.view.ignore_rule_item_list.holder.IgnoreRuleItemCommunityViewHolder
import ru.brilaro.android.feature.ignore_post_list.view.ignore_rule_item_list.holder.IgnoreRuleItemKeywordViewHolder
import ru.brilaro.android.feature.ignore_post_list.view.ignore_rule_item_list.holder.IgnoreRuleItemTagViewHolder
import ru.brilaro.android.feature.ignore_post_list.view.ignore_rule_item_list.holder.IgnoreRuleItemUserViewHolder

class IgnoreRuleItemListAdapter(
    private val onUserItemClick: (IgnoreRuleItem.User) -> Unit = {},
    private val onTagClick: (IgnoreRuleItem.Tag) -> Unit = {},
    private val onCommunityClick: (IgnoreRuleItem.Community) -> Unit = {}
) : ListAdapter<IgnoreRuleItem, RecyclerView.ViewHolder>(IgnoreRuleItemListDiffCallback()) {

    // Using the layout id as the view type avoids a separate table of constants. The else branch
    // can only be reached by DividerItem, which gets the divider layout.
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is IgnoreRuleItem.Tag -> R.layout.item_viewholder_ignore_rule_tag
            is IgnoreRuleItem.Community -> R.layout.item_viewholder_ignore_rule_community
            is IgnoreRuleItem.User -> R.layout.item_viewholder_ignore_rule_user
            is IgnoreRuleItem.Keyword -> R.layout.item_viewholder_ignore_rule_keyword
            else -> R.layout.item_viewholder_ignore_rule_divider
        }
    }

    // Adding a subclass needs a matching branch here, in getItemViewType and in
    // onCreateViewHolder.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (item) {
            is IgnoreRuleItem.Tag -> (holder as IgnoreRuleItemTagViewHolder).bind(item)
            is IgnoreRuleItem.Community -> (holder as IgnoreRuleItemCommunityViewHolder).bind(item)
            is IgnoreRuleItem.User -> (holder as IgnoreRuleItemUserViewHolder).bind(item)
            is IgnoreRuleItem.Keyword -> (holder as IgnoreRuleItemKeywordViewHolder).bind(item)
            is IgnoreRuleItem.DividerItem -> (holder as DividerViewHolder).bind(item)
        }
    }

    // Passing attachToRoot false lets RecyclerView attach the view itself. Any unrecognised
    // viewType produces a divider holder.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            R.layout.item_viewholder_ignore_rule_tag -> {
                IgnoreRuleItemTagViewHolder(layoutInflater.inflate(viewType, parent, false), onTagClick)
            }
            R.layout.item_viewholder_ignore_rule_community -> {
                IgnoreRuleItemCommunityViewHolder(layoutInflater.inflate(viewType, parent, false), onCommunityClick)
            }
            R.layout.item_viewholder_ignore_rule_user -> {
                IgnoreRuleItemUserViewHolder(layoutInflater.inflate(viewType, parent, false), onUserItemClick)
            }
            R.layout.item_viewholder_ignore_rule_keyword -> {
                // Keyword rows take no click callback.
                IgnoreRuleItemKeywordViewHolder(layoutInflater.inflate(viewType, parent, false))
            }
            else -> {
                DividerViewHolder(layoutInflater.inflate(viewType, parent, false))
            }
        }
    }
}
