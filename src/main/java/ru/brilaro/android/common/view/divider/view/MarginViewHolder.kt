/*
 * Holds a margin row. Binding only stores the item and writes nothing to the view, and
 * MarginItemDivider draws the lines around it.
 */
package ru.brilaro.android.common.view.divider.view

import android.view.View
import margin.MarginItem
import ru.brilaro.android.R
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolder

internal class MarginViewHolder(override val containerView: View) : UniversalViewHolder<MarginItem>(containerView) {

    override val type: Int
        get() = R.layout.item_margin

    internal var item: MarginItem? = null

    override fun bindItem(item: MarginItem) {

        this.item = item
    }
}
