/*
 * Shows one TagItem in a list row: bindItem stores the item and fills the title and the two remove
 * icons. The click listeners are set once at construction and read that stored item, so a recycled
 * holder always reports the item it currently shows.
 */
package ru.brilaro.android.common.view.tag.view

import android.view.View
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.R
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolder
import ru.brilaro.android.databinding.ItemTagNewBinding
import tags.TagItem

class TagViewHolder(
    override val containerView: View,
    onItemClick: (TagItem) -> Unit,
    onRemoveClick: (TagItem) -> Unit
) : UniversalViewHolder<TagItem>(containerView) {

    private val binding: ItemTagNewBinding by viewBinding()
    internal var item: TagItem? = null

    init {
        with(binding) {
            // Before the first bindItem call, item is null, so clicks are ignored.
            root.setOnClickListener { item?.let(onItemClick) }
            startRemoveIcon.setOnClickListener { item?.let(onRemoveClick) }
            endRemoveIcon.setOnClickListener { item?.let(onRemoveClick) }
        }
    }

    override fun bindItem(item: TagItem) {
        this.item = item
        with(binding) {
            title.text = item.title
            startRemoveIcon.isVisible = item.isStartRemoveVisible
            endRemoveIcon.isVisible = item.isEndRemoveVisible
        }
    }

    override val type: Int
        get() = R.layout.item_tag_new
}
