/*
 * Shows one ignored keyword in the ignore-rule list by putting its name into the title view;
 * unlike the other rule holders, it takes no click callback.
 */
package ru.brilaro.android.feature.ignore_post_list.view.ignore_rule_item_list.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.databinding.ItemIgnoreKeywordBinding
import ru.brilaro.android.feature.ignore_post_list.view.ignore_rule_item_list.IgnoreRuleItem

class IgnoreRuleItemKeywordViewHolder(val containerView: View) :
    RecyclerView.ViewHolder(containerView) {

    private val binding by viewBinding<ItemIgnoreKeywordBinding>()

    internal var item: IgnoreRuleItem.Keyword? = null

    fun bind(item: IgnoreRuleItem.Keyword) {
        // Stored so code in this module can read which keyword the recycled row currently shows.
        this.item = item

        binding.keywordTitle.setText(item.name)
    }
}
