/*
 * Shows one ignored tag's name in the ignore-rule list and passes the tag to the caller's callback
 * when the row is tapped.
 */
package ru.brilaro.android.feature.ignore_post_list.view.ignore_rule_item_list.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.databinding.ItemIgnoreTagBinding
import ru.brilaro.android.feature.ignore_post_list.view.ignore_rule_item_list.IgnoreRuleItem

class IgnoreRuleItemTagViewHolder(
    val containerView: View,
    onItemClick: (item: IgnoreRuleItem.Tag) -> Unit
) : RecyclerView.ViewHolder(containerView) {

    private val binding by viewBinding<ItemIgnoreTagBinding>()

    internal var item: IgnoreRuleItem.Tag? = null

    init {
        // The listener is set once per holder and reads the item at tap time, so a recycled row
        // reports its latest tag and does nothing before the first bind.
        binding.root.setOnClickListener { item?.let { onItemClick(it) } }
    }

    fun bind(item: IgnoreRuleItem.Tag) {
        this.item = item

        binding.tagName.setText(item.name)
    }
}
