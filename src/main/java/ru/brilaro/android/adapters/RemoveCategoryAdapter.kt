/*
 * Lists categories for post removal with a header row drawn by RemovePostsHolder, tracking one
 * selected id and redrawing only the rows that gain or lose the selection.
 */
package ru.brilaro.android.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.brilaro.android.adapters.holders.RemovePostsHolder
import ru.brilaro.android.model.CountItem

class RemoveCategoryAdapter(
        context: Context,
        items: ArrayList<CountItem>) : BaseCategoryAdapter<Int>(context, items) {

    private var selectedId: Int = 0

    override fun getSelectedId(): Int = selectedId

    /**
     * Ids are compared with the header directly: when the old or new id equals it, or indexAt
     * gives -1 for the old id, the header row is redrawn instead of an item row.
     */
    override fun setSelectedId(value: Int) {
        var position = -1
        if (selectedId != header) {
            position = indexAt(selectedId)
        }

        selectedId = value

        if (position == -1) {
            notifyHeaderChanged()
        } else {
            notifyItemChanged(toNotifyPosition(position))
        }

        if (selectedId != header) {
            position = indexAt(selectedId)
            notifyItemChanged(toNotifyPosition(position))
        } else {
            notifyHeaderChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : RecyclerView.ViewHolder {
        return if (viewType == -1)
            RemovePostsHolder(parent, categoryClickListener, categoriesInfo)
        else super.onCreateViewHolder(parent, viewType)
    }
}
