package ru.brilaro.android.feature.settings_saved_categories.view.remove_category

import androidx.recyclerview.widget.DiffUtil
import ru.brilaro.android.feature.settings_saved_categories.presentation.RemoveCategoryItem

/**
 * Compares move-target rows by id; a changed name, count or check state is changed in place.
 */
internal class RemoveCategoryListItemDiffCallback : DiffUtil.ItemCallback<RemoveCategoryItem>() {

    override fun areItemsTheSame(oldItem: RemoveCategoryItem, newItem: RemoveCategoryItem) =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: RemoveCategoryItem, newItem: RemoveCategoryItem) =
        oldItem == newItem
}
