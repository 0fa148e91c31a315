/*
 * Binds a ChipNormalItem into the item_chip_normal view, showing its text and wiring the chip's
 * close icon to the removal callback.
 */
package ru.brilaro.android.common.view.chips.view

import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import chips.ChipNormalItem
import ru.brilaro.android.R
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolder
import ru.brilaro.android.databinding.ItemChipNormalBinding

class ChipNormalViewHolder(
    override val containerView: View,
    private val chipRemoveClickListener: (String) -> Unit
) : UniversalViewHolder<ChipNormalItem>(containerView) {

    private val binding by viewBinding(ItemChipNormalBinding::class.java)

    override fun bindItem(item: ChipNormalItem) {
        // A new lambda is set on each bind and captures the current item, so a reused view reports
        // its newly bound text. Two chips with equal text report the same value.
        binding.chip.setOnCloseIconClickListener {
            chipRemoveClickListener(item.text)
        }
        binding.chip.text = item.text
    }

    /**
     * This matches the layout id that ChipNormalDelegate passes to its base class.
     */
    override val type: Int get() {
        return R.layout.item_chip_normal
    }

}
