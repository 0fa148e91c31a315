/*
 * Shows one ignored community in the ignore-rule list, with its name and avatar, and a tap reports
 * the bound community to the caller. The click listener is attached once when the holder is
 * created and reads whatever item the latest bind stored.
 */
package ru.brilaro.android.feature.ignore_post_list.view.ignore_rule_item_list.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import ru.brilaro.android.R
import ru.brilaro.android.databinding.ItemIgnoreCommunityBinding
import ru.brilaro.android.feature.ignore_post_list.view.ignore_rule_item_list.IgnoreRuleItem

class IgnoreRuleItemCommunityViewHolder(
    val containerView: View,
    onItemClick: (item: IgnoreRuleItem.Community) -> Unit
) : RecyclerView.ViewHolder(containerView) {

    private val binding by viewBinding<ItemIgnoreCommunityBinding>()

    internal var item: IgnoreRuleItem.Community? = null

    init {
        // The item is null until the first bind, so taps made before then are dropped.
        binding.root.setOnClickListener { item?.let { onItemClick(it) } }
    }

    fun bind(item: IgnoreRuleItem.Community) {
        this.item = item
        binding.communityName.setText(item.name)
        Glide.with(binding.root)
            .load(item.avatar)
            .fallback(R.drawable.ic_community)
            .into(binding.communityAvatar)
    }
}
