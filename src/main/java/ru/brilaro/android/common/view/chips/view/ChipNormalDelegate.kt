/*
 * Pairs the item_chip_normal layout with ChipNormalItem and creates its holders and diff callback.
 * Each holder receives the callback that is given the text of a chip whose close icon was tapped.
 */
package ru.brilaro.android.common.view.chips.view

import android.view.View
import chips.ChipNormalItem
import ru.brilaro.android.R
import ru.brilaro.android.common.view.universal_adapter.UniversalDiffCallback
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolder
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolderFactory

class ChipNormalDelegate(
    private val chipRemoveClickListener: (String) -> Unit
) : UniversalViewHolderFactory(
        R.layout.item_chip_normal,
        ChipNormalItem::class.java
    ) {

    override fun createViewHolder(itemView: View): UniversalViewHolder<*> {
        // All holders share one removal callback, and it is keyed by chip text, not by adapter
        // position.
        return ChipNormalViewHolder(itemView, chipRemoveClickListener)
    }

    override fun createDiffCallback(): UniversalDiffCallback<*> {
        return ChipNormalDiffCallback()
    }

}
