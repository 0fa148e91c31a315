/*
 * Diff rules for margin rows: only pairs of MarginItem pass the type check. After that, both
 * checks return true for any pair, so two margin items with different values still count as
 * identical.
 */
package ru.brilaro.android.common.view.divider.view

import margin.MarginItem
import ru.brilaro.android.common.view.universal_adapter.UniversalDiffCallback

internal class MarginDiffCallback : UniversalDiffCallback<MarginItem>() {

    override fun isTypeEquals(oldItem: Any, newItem: Any): Boolean =
        oldItem is MarginItem && newItem is MarginItem

    override fun itemsTheSame(oldItem: MarginItem, newItem: MarginItem): Boolean = true

    override fun contentsTheSame(oldItem: MarginItem, newItem: MarginItem): Boolean = true
}
