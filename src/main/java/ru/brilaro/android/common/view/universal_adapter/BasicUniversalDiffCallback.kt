/*
 * Routes DiffUtil checks for a mixed-type list. Each method asks the per-type callbacks in list
 * order and delegates to the first whose isTypeEquals accepts the old and new items. With no
 * match, items and contents count as different, so DiffUtil handles the row as a removal plus an
 * insertion. getChangePayload falls back to the default, which gives no payload.
 */
package ru.brilaro.android.common.view.universal_adapter

import androidx.recyclerview.widget.DiffUtil

class BasicUniversalDiffCallback(
    private val diffCallbackList: List<UniversalDiffCallback<*>> = emptyList()
) : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        diffCallbackList
            .forEach {
                if (it.isTypeEquals(oldItem, newItem)) {
                    return it.areItemsTheSame(oldItem, newItem)
                }
            }

        return false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        diffCallbackList
            .forEach {
                if (it.isTypeEquals(oldItem, newItem)) {
                    return it.areContentsTheSame(oldItem, newItem)
                }
            }

        return false
    }

    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        diffCallbackList
            .forEach {
                if (it.isTypeEquals(oldItem, newItem)) {
                    return it.getChangePayload(oldItem, newItem)
                }
            }

        return super.getChangePayload(oldItem, newItem)
    }

}
