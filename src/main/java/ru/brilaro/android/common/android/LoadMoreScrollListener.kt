package ru.brilaro.android.common.android

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LoadMoreScrollListener(
    private val loadListener: () -> Unit,
    private val visibleThreshold: Int = 1
) :
    RecyclerView.OnScrollListener() {

    /**
     * Checks only when the scroll state changes, so loadListener can fire repeatedly for the same
     * end of the list.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        (recyclerView.layoutManager as? LinearLayoutManager)?.run {
            // With 20 items and visibleThreshold 1, loading starts once position 19, the last item, is
            // visible.
            val last = findLastVisibleItemPosition()
            val size = recyclerView.adapter?.itemCount ?: 0
            // Load more when the last visible item is within `visibleThreshold` of the end, or the list is empty.
            if (last >= size - visibleThreshold || size == 0) {
                loadListener()
            }
        }
    }
}
