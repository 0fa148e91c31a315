/*
 * Shows the category header: a wrapping list of category chips and a settings button. Each holder
 * builds its inner list and its adapter once in init; every bind only stores the item and hands
 * its category list to that adapter, which diffs it against the previous list. Chip clicks pass
 * the category id up to onCategoryClick, and the settings button calls onCategorySettingsClick.
 */
package ru.brilaro.android.feature.post_list.view.holder

import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import ru.brilaro.android.R
import ru.brilaro.android.common.view.universal_adapter.UniversalListAdapter
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolder
import ru.brilaro.android.databinding.HeaderCategoriesBinding
import ru.brilaro.android.feature.post_list.presentation.PostCategoryHeaderItem
import ru.brilaro.android.feature.post_list.view.categories.holder.CategoryAdapterDelegate

class PostCategoryHeaderViewHolder(
    override val containerView: View,
    private val onCategoryClick: (Int) -> Unit = {},
    private val onCategorySettingsClick: () -> Unit = {},
) : UniversalViewHolder<PostCategoryHeaderItem>(containerView) {

    internal var item: PostCategoryHeaderItem? = null
    private val binding by viewBinding(HeaderCategoriesBinding::class.java)

    override val type: Int
        get() = R.layout.header_categories

    override fun bindItem(item: PostCategoryHeaderItem) {
        this.item = item
        (binding.savedCategoryList.adapter as? UniversalListAdapter)
            ?.submitList(item.categories)
    }

    init {
        with(binding.savedCategoryList) {
            // Chips are laid out left to right and wrap onto new lines, so the header grows in
            // height instead of scrolling sideways.
            layoutManager = FlexboxLayoutManager(context).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
            }
            // Stops the inner list from taking part in nested scrolling with the outer feed.
            isNestedScrollingEnabled = false
            adapter = UniversalListAdapter(
                mutableListOf(CategoryAdapterDelegate { onCategoryClick(it) })
            )
        }
        binding.savedCategorySettings.setOnClickListener {
            onCategorySettingsClick()
        }
    }
}
