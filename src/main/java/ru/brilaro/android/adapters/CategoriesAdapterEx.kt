/*
 * Extends the category adapter for editing. View type -1 gets a header holder, and every other
 * type gets a CategoryHolderEx that carries the shared click listener, categories info and an
 * actions listener. Removing the selected category first moves the selection to a neighbour, then
 * runs the base removal.
 */
package ru.brilaro.android.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.brilaro.android.adapters.holders.CategoriesHeaderHolder
import ru.brilaro.android.adapters.holders.CategoryHolderEx
import ru.brilaro.android.model.CountItem
import ru.brilaro.android.model.categories.NameCategoryData

class CategoriesAdapterEx(context: Context, items: ArrayList<CountItem>, private val actionsListener: CategoryHolderEx.CategoryActionsListener) : CategoriesAdapter(context, items) {
    fun getNewCategories(): ArrayList<NameCategoryData> {
        val newCategories = ArrayList<NameCategoryData>()
        for (item in items) {
            // A negative id marks an item as new, and only its name is copied, so ids [3, -1, -2]
            // yield two NameCategoryData entries.
            if (item.id < 0) {
                newCategories.add(NameCategoryData(item.name))
            }
        }
        return newCategories
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == -1) {
            CategoriesHeaderHolder(parent)
        } else CategoryHolderEx(parent, categoryClickListener, categoriesInfo, actionsListener)
    }

    override fun removeItem(position: Int): CountItem? {
        val categoryToRemove = getItem(position) as CountItem?
        if (categoryToRemove != null && categoryToRemove.id == getSelectedId()) {
            // Neighbour ids are read before super.removeItem runs, while positions still match the
            // list as it was.
            val nextCategoryId = (getItem(position + 1) as CountItem?)?.id
            val previousCategoryId = (getItem(position - 1) as CountItem?)?.id
            //ищем ID следующей категории, если список не пустой
            if (nextCategoryId != null && position == 0 && items.size > 1) {
                setSelectedId(nextCategoryId)
            } else if (previousCategoryId != null && items.size > 1) {
                //или ID предыдущей категории, если список не пустой
                setSelectedId(previousCategoryId)
            }
            //если категорий больше не осталось, то ничего не делаем
        }
        return super.removeItem(position) as CountItem?
    }
}
