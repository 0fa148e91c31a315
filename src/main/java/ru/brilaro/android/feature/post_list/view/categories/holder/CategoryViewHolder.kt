/*
 * Shows one category chip with its post count, title and selected state. The click listener is set
 * once per holder and reads the item stored by the latest bind, so a reused holder reports the id
 * of the category it shows now.
 */
package ru.brilaro.android.feature.post_list.view.categories.holder

import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.R
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolder
import ru.brilaro.android.databinding.ItemCategoryChipsBinding
import ru.brilaro.android.feature.post_list.presentation.CategoryListItem

class CategoryViewHolder(
    override val containerView: View,
    onItemClick: (Int) -> Unit,
) : UniversalViewHolder<CategoryListItem>(containerView) {

    /**
     * Stays null until the first bind; a click before that does nothing.
     */
    internal var item: CategoryListItem? = null

    private val binding by viewBinding(ItemCategoryChipsBinding::class.java)

    override val type: Int
        get() = R.layout.item_category_chips

    override fun bindItem(item: CategoryListItem) {
        this.item = item
        binding.run {
            postsCount.text = item.postCount
            categoryTitle.text = item.name
            // Marks the chip container as selected so the view can show the chosen category
            // differently.
            categoryContainer.isSelected = item.isSelected
        }
    }

    init {
        binding.categoryContainer.setOnClickListener {
            // The id is read at click time, not at registration, so rebinding needs no new
            // listener.
            item?.let { item -> onItemClick(item.id) }
        }
    }
}
