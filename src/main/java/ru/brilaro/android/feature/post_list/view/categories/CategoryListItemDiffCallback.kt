package ru.brilaro.android.feature.post_list.view.categories

import ru.brilaro.android.common.view.universal_adapter.UniversalDiffCallback
import ru.brilaro.android.feature.post_list.presentation.CategoryListItem

/**
 * Category chips of the saved posts header: the same chip while the category id is.
 */
class CategoryListItemDiffCallback : UniversalDiffCallback<CategoryListItem>() {

    override fun isTypeEquals(oldItem: Any, newItem: Any): Boolean =
        oldItem is CategoryListItem && newItem is CategoryListItem

    override fun itemsTheSame(oldItem: CategoryListItem, newItem: CategoryListItem): Boolean =
        oldItem.id == newItem.id

    override fun contentsTheSame(oldItem: CategoryListItem, newItem: CategoryListItem): Boolean =
        oldItem == newItem
}
