/*
 * Shows CategoryListItem rows in a RecyclerView, with each row built by CategoryViewHolder from a
 * single layout. The constructor callbacks go unchanged to every holder. Delete and edit default
 * to doing nothing, while drag and click must be supplied. Changes to the list are diffed through
 * CategoryListItemDiffCallback.
 */
package ru.brilaro.android.feature.settings_saved_categories.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.brilaro.android.R
import ru.brilaro.android.feature.settings_saved_categories.presentation.CategoryListItem
import ru.brilaro.android.feature.settings_saved_categories.view.holder.CategoryViewHolder

internal class CategoryListAdapter(
    private val onCategoryDeleteClick: (categoryId: Int) -> Unit = { },
    private val onCategoryEditClick: (categoryId: Int) -> Unit = { },
    private val onCategoryDragged: (holder: RecyclerView.ViewHolder) -> Unit,
    private val onCategoryClick: () -> Unit
) : ListAdapter<CategoryListItem, RecyclerView.ViewHolder>(CategoryListItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is already a layout id from getItemViewType, so it is inflated directly.
        // attachToRoot is false because RecyclerView attaches the row itself.
        return LayoutInflater.from(parent.context)
            .inflate(viewType, parent, false)
            .let {
                CategoryViewHolder(
                    containerView = it,
                    onCategoryDeleteClick = onCategoryDeleteClick,
                    onCategoryEditClick = onCategoryEditClick,
                    onCategoryDragged = onCategoryDragged,
                    onCategoryClick = onCategoryClick
                )
            }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CategoryViewHolder).apply {
            // The cast holds because onCreateViewHolder only builds CategoryViewHolder. getItem
            // reads the list most recently submitted to the adapter.
            bind(getItem(position))
        }
    }

    // The single view type is the row's layout id (the layout CategoryViewHolder binds), which onCreateViewHolder inflates.
    override fun getItemViewType(position: Int): Int {
        return R.layout.saved_settings_item
    }
}
