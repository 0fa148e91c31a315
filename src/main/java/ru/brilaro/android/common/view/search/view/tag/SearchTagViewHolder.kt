/*
 * Shows one tag search result as its name and its count turned into text, and reports taps on the
 * row with the tag last passed to bindItem.
 */
package ru.brilaro.android.common.view.search.view.tag

import searchmodel.TagItem
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.R
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolder
import ru.brilaro.android.databinding.ItemSearchTagBinding

internal class SearchTagViewHolder(
    override val containerView: View,
    onItemClick: (TagItem) -> Unit
) : UniversalViewHolder<TagItem>(containerView) {

    private val binding by viewBinding(ItemSearchTagBinding::class.java)

    internal var item: TagItem? = null

    override val type: Int
        get() = R.layout.item_search_tag

    init {
        // The listener is set once, on the container; the item is read when the row is tapped, so
        // a tap before the first bind does nothing.
        containerView.setOnClickListener {
            item?.let {
                onItemClick(it)
            }
        }
    }

    override fun bindItem(item: TagItem) {
        this.item = item
        binding.title.text = item.name
        binding.count.text = item.count.toString()
    }
}
