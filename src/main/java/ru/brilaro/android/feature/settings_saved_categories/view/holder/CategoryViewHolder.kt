/*
 * Displays one saved-category row in a reorderable list and forwards its button, tap and
 * long-press events to callbacks from the adapter. The constructor wires every listener once. Each
 * listener reads the item field at click time, so a recycled holder reports whatever bind stored
 * last. bind fills the texts and hides delete and edit for the common category. The
 * ItemTouchCallbacks overrides run the drag and drop animations on the card container.
 */
package ru.brilaro.android.feature.settings_saved_categories.view.holder

import android.animation.ObjectAnimator
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.R
import ru.brilaro.android.common.android.getColorFromAttr
import ru.brilaro.android.databinding.SavedSettingsItemBinding
import ru.brilaro.android.feature.settings_saved_categories.presentation.CategoryListItem
import ru.brilaro.android.feature.write_post.edit_post_blocks.view.holder.ItemTouchCallbacks

class CategoryViewHolder(
    val containerView: View,
    onCategoryDeleteClick: (Int) -> Unit,
    onCategoryEditClick: (Int) -> Unit,
    onCategoryDragged: ((RecyclerView.ViewHolder) -> Unit),
    onCategoryClick: (() -> Unit),
) : RecyclerView.ViewHolder(containerView), ItemTouchCallbacks {

    private companion object {
        const val COMMON_CATEGORY = "Общее"
        const val DRAG_AND_DROP_ANIM_DURATION = 200
    }

    private val binding by viewBinding<SavedSettingsItemBinding>()
    /**
     * Null until the first bind; clicks before then do nothing because the listeners go through
     * item?.let.
     */
    internal var item: CategoryListItem? = null

    init {
        binding.savedSettingsItemCategoryDelete.apply {
            setOnClickListener {
                item?.let{ onCategoryDeleteClick(it.id)}
            }
        }

        binding.savedSettingsItemCategoryEdit.apply {
            setOnClickListener {
                item?.let{ onCategoryEditClick(it.id)}
            }
        }

        binding.root.apply {
            setOnLongClickListener {
                // Returning true consumes the long press, so the plain click listener below does
                // not also fire for the same touch.
                onCategoryDragged.invoke(this@CategoryViewHolder)
                return@setOnLongClickListener true
            }
            setOnClickListener{
                onCategoryClick()
            }
        }
    }

    /**
     * Shrinks the card to 95% on both axes and raises cardElevation from 0 to 4 over 200 ms.
     * ObjectAnimator calls the setter matching each property name.
     */
    private fun drag() {
        ObjectAnimator.ofFloat(binding.categoryContainer, "scaleX", 1f, 0.95f).setDuration(
            DRAG_AND_DROP_ANIM_DURATION.toLong()
        ).start()
        ObjectAnimator.ofFloat(binding.categoryContainer, "scaleY", 1f, 0.95f).setDuration(
            DRAG_AND_DROP_ANIM_DURATION.toLong()
        ).start()
        ObjectAnimator.ofFloat(binding.categoryContainer, "cardElevation", 0f, 4f).setDuration(
            DRAG_AND_DROP_ANIM_DURATION.toLong()
        ).start()
    }

    /**
     * Reverses drag from fixed start values, so a drop during the 200 ms drag jumps to 0.95 and 4
     * before animating back to 1 and 0.
     */
    private fun drop() {
        ObjectAnimator.ofFloat(binding.categoryContainer, "scaleX", 0.95f, 1f).setDuration(
            DRAG_AND_DROP_ANIM_DURATION.toLong()
        ).start()
        ObjectAnimator.ofFloat(binding.categoryContainer, "scaleY", 0.95f, 1f).setDuration(
            DRAG_AND_DROP_ANIM_DURATION.toLong()
        ).start()
        ObjectAnimator.ofFloat(binding.categoryContainer, "cardElevation", 4f, 0f).setDuration(
            DRAG_AND_DROP_ANIM_DURATION.toLong()
        ).start()
    }

    fun bind(item: CategoryListItem) {
        this.item = item
        val context = binding.root.context

        binding.savedSettingsItemCategoryCount.text = item.postCount

        binding.savedSettingsItemCategoryTitle.text = item.name

        // Resets the root elevation on every bind so a reused view starts flat.
        containerView.elevation = 0f

        val isCommonCategory =
            item.id == 0 && item.name == COMMON_CATEGORY
        binding.savedSettingsItemCategoryDelete.isVisible = !isCommonCategory
        binding.savedSettingsItemCategoryEdit.isVisible = !isCommonCategory
        // Theme color attributes for the common and the user categories
        binding.savedSettingsItemCategoryTitle.setTextColor(
            context.getColorFromAttr(
                if (isCommonCategory) R.themeattr.inputHintColor else R.themeattr.tooltipTextColor
            )
        )
    }

    override fun onItemSelected() {
        drag()
    }

    override fun onItemClear() {
        drop()
    }
}
