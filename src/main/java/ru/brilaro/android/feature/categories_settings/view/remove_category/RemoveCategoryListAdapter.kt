/*
 * Renders categories as radio rows, using ListAdapter so each submitted list is diffed by
 * RemoveCategoryListItemDiffCallback, and passes the constructor callback to every holder, which
 * reports the picked category's id.
 */
package ru.brilaro.android.feature.categories_settings.view.remove_category

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.brilaro.android.R
import ru.brilaro.android.feature.categories_settings.presentation.CategoryItem

internal class RemoveCategoryListAdapter(
  private val onCategorySelected: (Int) -> Unit
) : ListAdapter<CategoryItem, RecyclerView.ViewHolder>(RemoveCategoryListItemDiffCallback()) {

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val vh = holder as RemoveCategoryViewHolder
    val model = getItem(position)
    vh.bind(model)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val layoutInflater = LayoutInflater.from(parent.context)
    val view = layoutInflater.inflate(viewType, parent, false)

    return RemoveCategoryViewHolder(view, onCategorySelected)
  }

  /**
   * The layout resource id doubles as the view type, so onCreateViewHolder inflates viewType
   * directly and the cast in onBindViewHolder always holds.
   */
  override fun getItemViewType(position: Int): Int = R.layout.cell_category_radio
}
