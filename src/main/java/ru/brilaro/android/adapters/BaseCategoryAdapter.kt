/*
 * Keeps one selected category id over a header-aware list of CountItem rows and redraws only the
 * rows whose selection state changes. A row click reads the item id from the view tag and passes
 * it to setSelectedId. Holders learn the current selection through a provider that calls back into
 * getSelectedId.
 */
package ru.brilaro.android.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.briletec.adapters.HeaderArrayAdapter
import java.util.ArrayList
import ru.brilaro.android.adapters.holders.CategoryHolder
import ru.brilaro.android.model.CountItem

abstract class BaseCategoryAdapter<T>(context: Context, items: ArrayList<CountItem>) : HeaderArrayAdapter<CountItem, T>(context, items) {
    /**
     * Each category view must carry its item id as an Int tag, or this cast fails.
     */
    protected var categoryClickListener = View.OnClickListener { v ->
        val tag = v.tag as Int
        setSelectedId(tag)
    }
    /**
     * Delegates to the open getSelectedId, so holders see any override made by a subclass.
     */
    protected var categoriesInfo: CategoryHolder.SelectedCategoryProvider = object : CategoryHolder.SelectedCategoryProvider {
        override fun getSelectedId(): Int {
            return this@BaseCategoryAdapter.getSelectedId()
        }
    }
    private var selectedId = 0
    /**
     * Matches by id, not by object equality.
     */
    operator fun contains(item: CountItem): Boolean {
        return indexAt(item.id) >= 0
    }

    open fun getSelectedId(): Int {
        return selectedId
    }

    fun getSelectedItem(): CountItem? {
        for (countItem in items) {
            if (countItem.id == getSelectedId()) return countItem
        }
        return null
    }

    fun indexAt(id: Int): Int {
        for (i in items.indices) {
            if (getItems()[i].id == id) return i
        }
        return -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CategoryHolder(parent, categoryClickListener, categoriesInfo)
    }

    open fun setSelectedId(id: Int) {
        // The old row index must be found before selectedId changes. For example, moving from id 5
        // at index 2 to id 7 at index 0 refreshes the rows for indices 2 and 0.
        val oldId = indexAt(selectedId)
        selectedId = id
        notifyItemChanged(toNotifyPosition(oldId))
        notifyItemChanged(toNotifyPosition(indexAt(selectedId)))
    }
}
