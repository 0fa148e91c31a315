/*
 * Lets DiffUtil match categories across list updates by id, and rebinds a row only when equals
 * reports that the old and new models differ.
 */
package ru.brilaro.android.screens.interesting_categories.adapters

import androidx.recyclerview.widget.DiffUtil

/**
 * Categories are the same item when their ids match.
 */
class InterestingCategoriesDiffUtil : DiffUtil.ItemCallback<InterestingCategoryModel>() {

    override fun areItemsTheSame(oldItem: InterestingCategoryModel, newItem: InterestingCategoryModel): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: InterestingCategoryModel, newItem: InterestingCategoryModel): Boolean = oldItem == newItem
}
