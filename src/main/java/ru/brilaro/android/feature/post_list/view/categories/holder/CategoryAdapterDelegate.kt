/*
 * Ties the item_category_chips layout to CategoryListItem for the universal adapter. It builds a
 * CategoryViewHolder for each inflated view, passing along the click callback it was given, and
 * supplies the diff callback used to compare category items.
 */
package ru.brilaro.android.feature.post_list.view.categories.holder

import android.view.View
import ru.brilaro.android.R
import ru.brilaro.android.common.view.universal_adapter.UniversalDiffCallback
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolder
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolderFactory
import ru.brilaro.android.feature.post_list.presentation.CategoryListItem
import ru.brilaro.android.feature.post_list.view.categories.CategoryListItemDiffCallback

class CategoryAdapterDelegate(
    private val onItemClick: (Int) -> Unit,
) : UniversalViewHolderFactory(R.layout.item_category_chips, CategoryListItem::class.java) {

    /**
     * Each holder gets the same onItemClick, which receives the clicked category's id.
     */
    override fun createViewHolder(itemView: View): UniversalViewHolder<CategoryListItem> =
        CategoryViewHolder(itemView, onItemClick)

    /**
     * Gives a new comparator instance on every call.
     */
    override fun createDiffCallback(): UniversalDiffCallback<CategoryListItem> {
        return CategoryListItemDiffCallback()
    }
}
