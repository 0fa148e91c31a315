/*
 * Shows one ignore category as a selectable label and reports taps with the bound item. The click
 * listener is set once in init and reads the item field, so it uses whichever item bind stored
 * last.
 */
package ru.brilaro.android.feature.ignore_post_list.view.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.databinding.ItemIgnoreCategoryBinding
import ru.brilaro.android.feature.ignore_post_list.presentation.IgnoreCategoryListItem

internal class IgnoreCategoryViewHolder(
    val containerView: View,
    private val onCategoryClick: (IgnoreCategoryListItem) -> Unit
) : RecyclerView.ViewHolder(containerView) {

    private val binding: ItemIgnoreCategoryBinding by viewBinding(ItemIgnoreCategoryBinding::class.java)

    internal var item: IgnoreCategoryListItem? = null

    init {
        binding.root.setOnClickListener {
            // item is null until the first bind, so a tap before then does nothing.
            item?.let(onCategoryClick)
        }
    }

    fun bind(item: IgnoreCategoryListItem) {
        this.item = item

        binding.run {
            ignoreCategoryName.setText(item.category.resId)
            // Selection comes from the item on every bind, so a recycled holder never keeps
            // another category's state.
            ignoreCategoryName.isSelected = item.isSelected
        }
    }
}
