/*
 * Pairs a layout id, reused as the adapter's view type, with the item class it handles.
 */
package ru.brilaro.android.common.view.universal_adapter

import android.view.View

abstract class UniversalViewHolderFactory(
    val viewType: Int,
    val itemClass: Class<*>
) {
    open fun getItemId(item: Any): Long = 0L

    abstract fun createViewHolder(view: View): UniversalViewHolder<*>

    abstract fun createDiffCallback(): UniversalDiffCallback<*>
}
