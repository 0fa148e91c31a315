/*
 * Diff rules for normal chips: isTypeEquals accepts only pairs of ChipNormalItem, a chip's text is
 * its identity, and it counts as unchanged only when the whole items are equal.
 */
package ru.brilaro.android.common.view.chips.view

import chips.ChipNormalItem
import ru.brilaro.android.common.view.universal_adapter.UniversalDiffCallback

class ChipNormalDiffCallback : UniversalDiffCallback<ChipNormalItem>() {

    override fun isTypeEquals(oldItem: Any, newItem: Any): Boolean =
        oldItem is ChipNormalItem && newItem is ChipNormalItem

    override fun itemsTheSame(oldItem: ChipNormalItem, newItem: ChipNormalItem): Boolean =
        oldItem.text == newItem.text

    override fun contentsTheSame(oldItem: ChipNormalItem, newItem: ChipNormalItem): Boolean =
        oldItem == newItem
}
