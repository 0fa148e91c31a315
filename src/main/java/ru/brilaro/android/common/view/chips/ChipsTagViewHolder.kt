/*
 * Shows one tag chip with its text, and a tap anywhere on the chip passes the bound TagItem to the
 * remove callback.
 */
package ru.brilaro.android.common.view.chips

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.databinding.ItemTagChipsNewBinding

class ChipsTagViewHolder constructor(
    val containerView: View,
    onRemoveItemClick: (ChipsTagItem.TagItem) -> Unit,
) : RecyclerView.ViewHolder(containerView) {

    internal var item: ChipsTagItem.TagItem? = null
    private val binding: ItemTagChipsNewBinding by viewBinding()

    init {
        // The listener reads item at tap time, so a recycled chip reports its current tag, and a
        // tap before bind does nothing.
        binding.root.setOnClickListener { item?.let(onRemoveItemClick) }
    }

    fun bind(item: ChipsTagItem.TagItem) {
        this.item = item
        binding.title.text = item.tag
    }
}
