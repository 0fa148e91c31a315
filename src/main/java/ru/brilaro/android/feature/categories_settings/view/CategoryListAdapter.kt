/*
 * Shows CategoryItem rows in a RecyclerView and lets ListAdapter diff each submitted list with
 * CategoryListItemDiffCallback. Every row is a CategoryViewHolder inflated from one layout. The
 * adapter only passes its four callbacks on to each holder, which reports taps and edited names by
 * category id and starts drags by passing itself.
 */
package ru.brilaro.android.feature.categories_settings.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.brilaro.android.R
import ru.brilaro.android.feature.categories_settings.presentation.CategoryItem
import ru.brilaro.android.feature.categories_settings.view.holder.CategoryViewHolder

/**
 * RecyclerView adapter for display category items.
 */
internal class CategoryListAdapter(
    private val onCategoryDeleteClick: (Int) -> Unit = { _ -> },
    private val onCategoryEditClick: (Int) -> Unit = { _ -> },
    private val onCategoryDragged: (RecyclerView.ViewHolder) -> Unit,
    private val onCategoryEdited: (Int, String) -> Unit,
) : ListAdapter<CategoryItem, RecyclerView.ViewHolder>(CategoryListItemDiffCallback()) {

    // The cast is valid because onCreateViewHolder creates only CategoryViewHolder instances.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CategoryViewHolder).bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is the layout resource id from getItemViewType, so it can be inflated directly.
        val view: View = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // The holder takes onCategoryEdited before onCategoryDragged, which is the reverse of the
        // order in this adapter's constructor.
        return CategoryViewHolder(
            view,
            onCategoryDeleteClick,
            onCategoryEditClick,
            onCategoryEdited,
            onCategoryDragged
        )
    }

    // All positions share a single view type, and that type is the row layout id itself.
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_category_settings
    }
}
