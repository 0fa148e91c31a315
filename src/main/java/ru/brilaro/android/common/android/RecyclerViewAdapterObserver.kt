package ru.brilaro.android.common.android

import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter observer that collapses every change notification (full change, range change with or
 * without payload, insert, move and remove) into one onChange call that carries no positions or
 * counts. It only receives events once registered on an adapter.
 */
class RecyclerViewAdapterObserver(private val onChange: () -> Unit) : RecyclerView.AdapterDataObserver() {

    /**
     * notifyDataSetChanged arrives here with no range information.
     */
    override fun onChanged() {
        super.onChanged()
        onChange()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        super.onItemRangeChanged(positionStart, itemCount)
        onChange()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
        super.onItemRangeChanged(positionStart, itemCount, payload)
        onChange()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)
        onChange()
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount)
        onChange()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        super.onItemRangeRemoved(positionStart, itemCount)
        onChange()
    }
}
