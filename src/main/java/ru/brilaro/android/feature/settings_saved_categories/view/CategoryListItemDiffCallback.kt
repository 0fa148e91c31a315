package ru.brilaro.android.feature.settings_saved_categories.view

import androidx.recyclerview.widget.DiffUtil
import ru.brilaro.android.feature.settings_saved_categories.presentation.CategoryListItem

/**
 * Compares category rows by id; a renamed or recounted row is changed in place.
 */
internal class CategoryListItemDiffCallback : DiffUtil.ItemCallback<CategoryListItem>() {

    override fun areItemsTheSame(oldItem: CategoryListItem, newItem: CategoryListItem) =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: CategoryListItem, newItem: CategoryListItem) =
        oldItem == newItem
}
