/*
 * Binds a ChipAddItem into the item_chip_add view by setting the chip's text and attaching the
 * listener supplied by ChipAddDelegate.
 */
package ru.brilaro.android.common.view.chips.view

import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import chips.ChipAddItem
import ru.brilaro.android.R
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolder
import ru.brilaro.android.databinding.ItemChipAddBinding

class ChipAddViewHolder(
    override val containerView: View,
    private val chipAddClickListener: View.OnClickListener
) : UniversalViewHolder<ChipAddItem>(containerView) {

    private val binding by viewBinding(ItemChipAddBinding::class.java)

    override fun bindItem(item: ChipAddItem) {
        // The listener does not depend on the item, so setting it again on each bind leaves a
        // reused view with the same handler.
        binding.chip.setOnClickListener(chipAddClickListener)
        binding.chip.text = item.text
    }

    /**
     * This is the same layout id that ChipAddDelegate passes to its base class.
     */
    override val type: Int get() {
        return R.layout.item_chip_add
    }

}
