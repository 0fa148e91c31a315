/*
 * Shows category items in a RecyclerView list. ListAdapter diffs each submitted list with
 * InterestingCategoriesDiffUtil. onCreateViewHolder inflates the layout id that getItemViewType
 * returns, and bind fills in the title and image and wires the tap callback. The touch listener
 * swaps the background while the item is pressed and returns false, so the click listener still
 * gets the gesture.
 */
package ru.brilaro.android.screens.interesting_categories.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.R
import ru.brilaro.android.databinding.ItemInterestingCategoryBinding
import ru.brilaro.android.utils.ImageRequest
import ru.brilaro.android.utils.MediaUtils
import ru.brilaro.android.utils.setSafeClickListener

class InterestingCategoriesAdapter(
    private val onCategorySelected: (InterestingCategoryModel) -> Unit,
) : ListAdapter<InterestingCategoryModel, RecyclerView.ViewHolder>(InterestingCategoriesDiffUtil()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as InterestingCategoryViewHolder).bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType holds the layout resource id from getItemViewType, so it goes straight to
        // inflate. attachToRoot is false because RecyclerView attaches the view itself.
        val viewHolder = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return InterestingCategoryViewHolder(viewHolder)
    }

    /**
     * Every position yields the same layout id, so there is a single view type and the cast in
     * onBindViewHolder holds.
     */
    override fun getItemViewType(viewType: Int): Int = R.layout.item_interesting_category

    inner class InterestingCategoryViewHolder(val containerView: View) :
        RecyclerView.ViewHolder(containerView) {

        /**
         * The binding is resolved from this holder's item view by the viewBinding delegate.
         */
        private val binding: ItemInterestingCategoryBinding by viewBinding(ItemInterestingCategoryBinding::class.java)

        @SuppressLint("ClickableViewAccessibility")
        fun bind(item: InterestingCategoryModel) = with(binding) {
            tvCategoryName.text = item.title
            MediaUtils.load(ImageRequest.create(ivImage, item.icon)
                .placeholderRes(R.drawable.img_placeholder)
                .centerCrop()
                .build())
            // The listener is replaced on each bind, so a recycled holder reports the item it now
            // shows.
            root.setSafeClickListener(500) {
                onCategorySelected(item)
            }
            // Switches the item background while it is pressed
            root.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        containerView.setBackgroundResource(R.drawable.item_interesting_category_selected_background)
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        containerView.setBackgroundResource(R.drawable.item_interesting_category_background)
                    }
                }
                // Returning false leaves the event unconsumed, so the click listener above still
                // fires. Actions other than down, up and cancel leave the background as it is.
                false
            }
        }
    }
}
