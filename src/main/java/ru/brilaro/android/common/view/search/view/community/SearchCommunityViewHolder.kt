/*
 * Shows one community search result, with its name in the title and its avatar loaded by Glide
 * with a community icon as placeholder, and reports taps on the row with the item last bound.
 */
package ru.brilaro.android.common.view.search.view.community

import searchmodel.CommunityItem
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import ru.brilaro.android.R
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolder
import ru.brilaro.android.databinding.ItemSearchCommunityBinding

internal class SearchCommunityViewHolder(
    override val containerView: View,
    onItemClick: (CommunityItem) -> Unit
) : UniversalViewHolder<CommunityItem>(containerView) {

    private val binding by viewBinding(ItemSearchCommunityBinding::class.java)

    /**
     * This stays null until bindItem runs, so a tap before the first bind calls nothing, and
     * rebinding a recycled holder replaces it.
     */
    internal var item: CommunityItem? = null

    override val type: Int
        get() = R.layout.item_search_community

    init {
        binding.root.setOnClickListener {
            item?.let {
                onItemClick(it)
            }
        }
    }

    override fun bindItem(item: CommunityItem) {
        this.item = item
        binding.title.text = item.name
        Glide.with(binding.root)
            .load(item.avatarUrl)
            .placeholder(R.drawable.ic_community_24)
            .into(binding.avatar)
    }
}
