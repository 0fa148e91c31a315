/*
 * Shows one ignore rule with its rule items in a nested, wrapping list, an optional validity
 * period, and edit and delete buttons. The edit and delete listeners are set once in init and
 * report the id of the item that bind stored last. Taps on nested items are turned into plain
 * strings before they reach the adapter's callbacks: name for users and tags, linkName for
 * communities.
 */
package ru.brilaro.android.feature.ignore_post_list.view.holder

import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import ru.brilaro.android.R
import ru.brilaro.android.databinding.ItemIgnoreRuleBinding
import ru.brilaro.android.feature.ignore_post_list.presentation.IgnorePostListItem
import ru.brilaro.android.feature.ignore_post_list.view.ignore_rule_item_list.IgnoreRuleItemListAdapter

internal class IgnoreRuleViewHolder(
    val containerView: View,
    private val onCommunityClick: (String) -> Unit,
    private val onUserClick: (String) -> Unit,
    private val onTagClick: (String) -> Unit,
    onEditClick: (Int) -> Unit,
    onRemoveClick: (Int) -> Unit
) : RecyclerView.ViewHolder(containerView) {

    private val binding: ItemIgnoreRuleBinding by viewBinding(ItemIgnoreRuleBinding::class.java)

    internal var item: IgnorePostListItem.IgnorePostListRule? = null

    init {
        binding.deleteRule.setOnClickListener {
            // item is null before the first bind, so taps then do nothing.
            item?.let { onRemoveClick(it.id) }
        }
        binding.editRule.setOnClickListener {
            item?.let { onEditClick(it.id) }
        }
    }

    fun bind(item: IgnorePostListItem.IgnorePostListRule) {
        this.item = item
        binding.apply {
            root.run {
                // Every bind creates a new layout manager, animator and adapter, so nothing from
                // the previously bound rule carries into a recycled holder.
                ignoreRuleItemList.layoutManager = FlexboxLayoutManager(context).apply {
                    flexDirection = FlexDirection.ROW
                    flexWrap = FlexWrap.WRAP
                }
                ignoreRuleItemList.itemAnimator = DefaultItemAnimator()
                ignoreRuleItemList.adapter = IgnoreRuleItemListAdapter(
                    onUserItemClick = { onUserClick(it.name) },
                    onTagClick = { onTagClick(it.name) },
                    onCommunityClick = { onCommunityClick(it.linkName) }
                )
                (ignoreRuleItemList.adapter as? IgnoreRuleItemListAdapter)?.submitList(item.ruleItems)
                // validUntil is both the plural quantity and the format argument. For example, 3
                // picks the quantity form for 3 and fills in 3. Zero or negative clears the text.
                if (item.validUntil > 0) {
                    ignoreRulePeriod.text = context.resources.getQuantityString(
                        R.plurals.ignore_rule_period,
                        item.validUntil,
                        item.validUntil
                    )
                } else {
                    // Clearing is needed because a recycled holder may still show the previous
                    // rule's period.
                    ignoreRulePeriod.text = null
                }
            }
        }
    }
}
