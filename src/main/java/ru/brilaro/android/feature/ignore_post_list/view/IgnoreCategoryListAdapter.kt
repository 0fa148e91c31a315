/*
 * Shows category tabs in a RecyclerView. Submitted lists are diffed through
 * IgnoreCategoryListDiffCallback, and onCategoryClick is passed into each holder.
 */
package ru.brilaro.android.feature.ignore_post_list.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.brilaro.android.R
import ru.brilaro.android.feature.ignore_post_list.presentation.IgnoreCategoryListItem
import ru.brilaro.android.feature.ignore_post_list.view.holder.IgnoreCategoryViewHolder

/**
 * Without a handler, the default empty lambda makes clicks do nothing.
 */
class IgnoreCategoryListAdapter(
    private val onCategoryClick: (item: IgnoreCategoryListItem) -> Unit = {},
) : ListAdapter<IgnoreCategoryListItem, RecyclerView.ViewHolder>(IgnoreCategoryListDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return IgnoreCategoryViewHolder(
            containerView = LayoutInflater.from(parent.context).inflate(viewType, parent, false),
            onCategoryClick = onCategoryClick
        )
    }

    // Every position reports the same layout id, which onCreateViewHolder inflates directly as
    // viewType.
    override fun getItemViewType(position: Int): Int {
        return R.layout.view_holder_ignore_category_tab
    }

    // The cast holds because onCreateViewHolder creates only IgnoreCategoryViewHolder.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as IgnoreCategoryViewHolder).bind(getItem(position))
    }
}
