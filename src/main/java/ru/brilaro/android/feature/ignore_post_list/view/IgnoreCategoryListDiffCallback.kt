package ru.brilaro.android.feature.ignore_post_list.view

import androidx.recyclerview.widget.DiffUtil
import ru.brilaro.android.feature.ignore_post_list.presentation.IgnoreCategoryListItem

/**
 * Category tabs: the same tab while the filter is; a change of the selection flag rebinds it.
 */
class IgnoreCategoryListDiffCallback : DiffUtil.ItemCallback<IgnoreCategoryListItem>() {

    override fun areItemsTheSame(oldItem: IgnoreCategoryListItem, newItem: IgnoreCategoryListItem): Boolean =
        oldItem.category == newItem.category

    override fun areContentsTheSame(oldItem: IgnoreCategoryListItem, newItem: IgnoreCategoryListItem): Boolean =
        oldItem == newItem
}
