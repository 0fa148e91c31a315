/*
 * Tells ListAdapter which old and new category rows match and whether a matched row must be
 * rebound.
 */
package ru.brilaro.android.feature.categories_settings.view

import androidx.recyclerview.widget.DiffUtil
import ru.brilaro.android.feature.categories_settings.presentation.CategoryItem

/**
 * Callback for comparing categories by unique id, name, title and editing status.
 */
internal class CategoryListItemDiffCallback : DiffUtil.ItemCallback<CategoryItem>() {

    /**
     * A row counts as the same only if id, name, title and isEditable all match. A rename or an
     * edit-mode toggle is therefore diffed as a removal plus an insertion, not as a change.
     */
    override fun areItemsTheSame(oldItem: CategoryItem, newItem: CategoryItem): Boolean {
        return oldItem.id == newItem.id &&
                oldItem.name == newItem.name &&
                oldItem.title == newItem.title &&
                oldItem.isEditable == newItem.isEditable
    }

    /**
     * Compares the whole item with CategoryItem's equals.
     */
    override fun areContentsTheSame(oldItem: CategoryItem, newItem: CategoryItem): Boolean {
        return oldItem == newItem
    }
}
