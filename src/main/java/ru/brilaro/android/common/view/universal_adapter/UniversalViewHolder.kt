/*
 * Base holder that receives untyped items from the adapter. bind and update cast to T without a
 * check, so an item of the wrong type fails only once the subclass uses it as T.
 */
package ru.brilaro.android.common.view.universal_adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class UniversalViewHolder<T>(open val containerView: View) : RecyclerView.ViewHolder(containerView) {

    protected val context: Context = itemView.context

    @Suppress("UNCHECKED_CAST")
    fun bind(item: Any){
        bindItem(item as T)
    }

    fun update(payload: UniversalPayload) {
        updateItem(payload)
    }

    /**
     * By default a payload update rebinds fully from payload.item.
     */
    protected open fun updateItem(payload: UniversalPayload) {
        @Suppress("UNCHECKED_CAST")
        bindItem(payload.item as T)
    }

    protected abstract fun bindItem(item: T)

    abstract val type: Int

    open fun onAttach() {}

    open fun onDetach() {}
}
