/*
 * Shows a CommunityTagItem's name in a tag row and reports clicks on the whole row through the
 * callback passed in at construction.
 */
package ru.brilaro.android.feature.community_list.view.tag

import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.R
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolder
import ru.brilaro.android.databinding.ItemCommunityTagBinding
import ru.brilaro.android.feature.community_list.presentation.CommunityTagItem

class TagCommunityListViewHolder(
    override val containerView: View,
    onTagClick: (CommunityTagItem) -> Unit,
) : UniversalViewHolder<CommunityTagItem>(containerView) {

    private val binding by viewBinding(ItemCommunityTagBinding::class.java)

    /**
     * Set by bindItem and null until the first bind, so a click that comes before any bind does
     * nothing.
     */
    internal var item: CommunityTagItem? = null

    init {
        // The listener is attached only once and reads item when the click happens, so a recycled
        // row reports the item it was bound to last.
        containerView.setOnClickListener { item?.let(onTagClick) }
    }

    override val type: Int get() = R.layout.item_community_tag

    override fun bindItem(item: CommunityTagItem) {
        this.item = item
        binding.tagName.text = item.name
    }
}
