/*
 * Lists the target categories as single-choice rows and reports the item id of each choice through
 * onCategorySelected. selectedPosition is shared by all holders and decides which row is checked.
 * While it is -1, the first row appears checked and its id is reported whenever that row binds.
 */
package ru.brilaro.android.feature.settings_saved_categories.view.remove_category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.R
import ru.brilaro.android.databinding.ItemCategoryRemoveBinding
import ru.brilaro.android.feature.settings_saved_categories.presentation.RemoveCategoryItem

class RemoveCategoryListAdapter (
    private val onCategorySelected: (selectedId: Int) -> Unit
) : ListAdapter<RemoveCategoryItem, RecyclerView.ViewHolder>(RemoveCategoryListItemDiffCallback()) {
    /**
     * Adapter position of the last tapped row, -1 until a row is tapped.
     */
    private var selectedPosition = -1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RemoveCategoryViewHolder).bind(
            item = getItem(position),
            position = position,
            selectedPosition = selectedPosition
        )
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // getItemViewType returns the layout id, so viewType is inflated directly as the row
        // layout.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val holder = RemoveCategoryViewHolder(
            view,
            onCategorySelected
        )
        return holder
    }

    inner class RemoveCategoryViewHolder(
        val containerView: View,
        val onCategorySelect: (id: Int) -> Unit
    ) : RecyclerView.ViewHolder(containerView) {
        private val binding by viewBinding<ItemCategoryRemoveBinding>()
        internal var item: RemoveCategoryItem? = null

        fun bind(item: RemoveCategoryItem, position: Int, selectedPosition: Int) {
            this.item = item
            binding.categoriesCount.text = item.postCount.toString()
            binding.moveToCategoryTitle.text = item.name

            // With nothing tapped yet, row 0 defaults to checked and reports its id, which gives
            // the dialog a selection without any tap.
            if (selectedPosition == -1 && position == 0) {
                binding.moveToCategoryTitle.isChecked = true
                onCategorySelect(item.id)
            } else {
                binding.moveToCategoryTitle.isChecked = selectedPosition == position
            }

            binding.moveToCategoryTitle.setOnClickListener {
                this@RemoveCategoryListAdapter.selectedPosition = absoluteAdapterPosition
                // Rebinds every row so the old choice unchecks and the new one becomes checked.
                notifyDataSetChanged()
                onCategorySelect(item.id)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.item_category_remove
    }
}
