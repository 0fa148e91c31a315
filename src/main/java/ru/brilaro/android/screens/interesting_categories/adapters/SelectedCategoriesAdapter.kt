/*
 * Shows the already chosen categories in a RecyclerView, using ListAdapter diffing and a single
 * item layout. bind fills in the title and image and forwards each tap to onCategorySelected.
 * While the item is pressed, bind tints its background: a fixed parsed color on press, and on
 * release or cancel the color behind the theme attribute primaryColor.
 */
package ru.brilaro.android.screens.interesting_categories.adapters

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.R
import ru.brilaro.android.databinding.ItemSelectedCategoryBinding
import ru.brilaro.android.utils.ImageRequest
import ru.brilaro.android.utils.MediaUtils
import ru.brilaro.android.utils.AppUtils

class SelectedCategoriesAdapter(
    private val onCategorySelected: (InterestingCategoryModel) -> Unit,
) : ListAdapter<InterestingCategoryModel, RecyclerView.ViewHolder>(InterestingCategoriesDiffUtil()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SelectedCategoryViewHolder).bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType carries the layout id returned by getItemViewType, so it can be inflated
        // directly without attaching to the parent.
        val viewHolder = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return SelectedCategoryViewHolder(viewHolder)
    }

    /**
     * Only one layout id is ever returned, so every holder is a SelectedCategoryViewHolder and the
     * cast in onBindViewHolder holds.
     */
    override fun getItemViewType(viewType: Int): Int = R.layout.item_selected_category

    inner class SelectedCategoryViewHolder(val containerView: View) :
        RecyclerView.ViewHolder(containerView) {

        private val binding: ItemSelectedCategoryBinding by viewBinding(ItemSelectedCategoryBinding::class.java)

        @SuppressLint("ClickableViewAccessibility")
        fun bind(item: InterestingCategoryModel) = with(binding) {
            // The item view's context is captured here so the theme attribute can be resolved
            // later, when the press ends.
            val context = root.context
            tvCategoryName.text = item.title
            MediaUtils.load(ImageRequest.create(ivImage, item.icon)
                .placeholderRes(R.drawable.img_placeholder)
                .centerCrop()
                .build())
            // A plain click listener: each tap calls onCategorySelected with the item from this
            // bind, and rebinding replaces it.
            root.setOnClickListener {
                onCategorySelected(item)
            }
            // Tints the item background while it is pressed
            root.setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        containerView.backgroundTintList =
                            ColorStateList.valueOf(Color.parseColor("#65AB3C"))
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // resolveAttrResourceId turns the primaryColor attribute into a resource
                        // id for the current theme, and ContextCompat.getColor then resolves that
                        // id to the color applied as the tint.
                        containerView.backgroundTintList =
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    context,
                                    AppUtils.resolveAttrResourceId(context, R.attr.primaryColor)
                                )
                            )
                    }
                }
                // Returning false lets the click listener still receive the gesture. ACTION_MOVE
                // and other actions leave the current tint in place.
                false
            }
        }
    }
}
