/*
 * Binds one tag chip and reports taps to the callback passed in by the adapter.
 */
package ru.brilaro.android.screens.exp_onboarding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.databinding.ItemTagChipsBinding

class TagViewHolder(
    val containerView: View,
    private val onItemClick: (TagListItem) -> Unit,
) : RecyclerView.ViewHolder(containerView) {
    private val binding: ItemTagChipsBinding by viewBinding(ItemTagChipsBinding::class.java)
    /**
     * Tracks the chip's shown state apart from item. A tap can then flip the selected look at
     * once, while item still holds the value from bind.
     */
    private var isSelectedLocal: Boolean = false
    internal var item: TagListItem? = null

    init {
        // Taps before the first bind do nothing, since item is null. The callback gets the item as
        // bound, before the local flip.
        binding.root.setOnClickListener {
            item?.let { item ->
                onItemClick.invoke(item)
                isSelectedLocal = isSelectedLocal.not()
                binding.tagTitle.setSelected(isSelectedLocal)
            }
        }

    }

    /**
     * Rebinding resets the local state from the item, dropping any earlier flip.
     */
    fun bind(item: TagListItem) {
        this.item = item
        isSelectedLocal = item.isSelected
        binding.tagTitle.text = item.name
        binding.tagTitle.setSelected(isSelectedLocal)
    }
}
