package ru.brilaro.android.feature.categories_settings.view.remove_category

import androidx.recyclerview.widget.DiffUtil
import ru.brilaro.android.feature.categories_settings.presentation.CategoryItem

internal class RemoveCategoryListItemDiffCallback : DiffUtil.ItemCallback<CategoryItem>() {
  override fun areContentsTheSame(oldItem: CategoryItem, newItem: CategoryItem): Boolean =
    oldItem == newItem

  /**
   * Only the id must match, so DiffUtil treats a changed title, count or check state as the same
   * item updated.
   */
  override fun areItemsTheSame(oldItem: CategoryItem, newItem: CategoryItem): Boolean =
    oldItem.id == newItem.id
}
