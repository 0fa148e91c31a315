/*
 * Holds a divider row in the ignore-rule list; it shows no data and only remembers the divider
 * item it was last bound to.
 */
package ru.brilaro.android.feature.ignore_post_list.view.ignore_rule_item_list.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.brilaro.android.feature.ignore_post_list.view.ignore_rule_item_list.IgnoreRuleItem

class DividerViewHolder(val containerView: View) : RecyclerView.ViewHolder(containerView) {

    internal var item: IgnoreRuleItem.DividerItem? = null

    fun bind(item: IgnoreRuleItem.DividerItem) {
        this.item = item
    }
}
