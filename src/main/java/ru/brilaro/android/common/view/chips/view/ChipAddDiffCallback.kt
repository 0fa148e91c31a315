/*
 * Diff rules for add chips: isTypeEquals accepts only pairs of ChipAddItem, a chip's text is its
 * identity, and it is unchanged only when the whole items are equal.
 */
package ru.brilaro.android.common.view.chips.view

import chips.ChipAddItem
import ru.brilaro.android.common.view.universal_adapter.UniversalDiffCallback

class ChipAddDiffCallback : UniversalDiffCallback<ChipAddItem>() {

    override fun isTypeEquals(oldItem: Any, newItem: Any): Boolean =
        oldItem is ChipAddItem && newItem is ChipAddItem

    override fun itemsTheSame(oldItem: ChipAddItem, newItem: ChipAddItem): Boolean =
        oldItem.text == newItem.text

    override fun contentsTheSame(oldItem: ChipAddItem, newItem: ChipAddItem): Boolean =
        oldItem == newItem
}
