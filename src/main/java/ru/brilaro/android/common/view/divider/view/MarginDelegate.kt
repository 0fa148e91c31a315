/*
 * Registers margin rows with the universal adapter. It pairs the item_margin layout with
 * MarginItem, creates MarginViewHolder for each inflated view, and supplies MarginDiffCallback.
 */
package ru.brilaro.android.common.view.divider.view

import android.view.View
import margin.MarginItem
import ru.brilaro.android.R
import ru.brilaro.android.common.view.universal_adapter.UniversalDiffCallback
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolder
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolderFactory

class MarginDelegate : UniversalViewHolderFactory(R.layout.item_margin, MarginItem::class.java) {
    override fun createViewHolder(itemView: View): UniversalViewHolder<*> {
        return MarginViewHolder(itemView)
    }

    override fun createDiffCallback(): UniversalDiffCallback<*> {
        return MarginDiffCallback()
    }
}
