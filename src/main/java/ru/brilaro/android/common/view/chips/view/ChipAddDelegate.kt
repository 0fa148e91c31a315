/*
 * Pairs the item_chip_add layout with ChipAddItem for the base factory, and builds the holder and
 * diff callback for it. Every holder it creates gets the same click listener.
 */
package ru.brilaro.android.common.view.chips.view

import android.view.View
import chips.ChipAddItem
import ru.brilaro.android.R
import ru.brilaro.android.common.view.universal_adapter.UniversalDiffCallback
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolder
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolderFactory

class ChipAddDelegate(
    private val chipAddClickListener: View.OnClickListener
) : UniversalViewHolderFactory(
    R.layout.item_chip_add,
    ChipAddItem::class.java
) {

    override fun createViewHolder(itemView: View): UniversalViewHolder<*> {
        // All add chips share this one listener instance, so a tap on any of them reaches the same
        // handler.
        return ChipAddViewHolder(itemView, chipAddClickListener)
    }

    override fun createDiffCallback(): UniversalDiffCallback<*> {
        return ChipAddDiffCallback()
    }

}
