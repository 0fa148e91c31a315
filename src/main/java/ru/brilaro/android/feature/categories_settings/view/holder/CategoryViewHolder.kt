/*
 * Binds one category row and turns its taps, edits and drag touches into callbacks. The listeners
 * are set once in init and read the mutable item field only when an event fires, so a recycled
 * holder reports whichever category it was last bound to. The drag handle hands the holder itself
 * to the drag callback. The ItemTouchCallbacks hooks lift and drop the card with scale and
 * elevation animations.
 */
package ru.brilaro.android.feature.categories_settings.view.holder

import android.animation.ObjectAnimator
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import ru.brilaro.android.feature.write_post.edit_post_blocks.view.holder.ItemTouchCallbacks as DraggableViewHolder
import ru.brilaro.android.R
import ru.brilaro.android.feature.categories_settings.presentation.CategoryItem

/**
 * View holder for category items.
 */
internal class CategoryViewHolder(
    val containerView: View,
    onCategoryDeleteClick: (Int) -> Unit,
    onCategoryEditClick: (Int) -> Unit,
    onCategoryEdited: (Int, String) -> Unit,
    onCategoryDragged: (RecyclerView.ViewHolder) -> Unit,
) : RecyclerView.ViewHolder(containerView), DraggableViewHolder {

    /**
     * Set by bind. Until the first bind it is null, and the listeners do nothing.
     */
    internal var item: CategoryItem? = null
    /**
     * Each of these getters calls findViewById on every access, and !! throws if the layout lacks
     * the id.
     */
    private val iv_category_delete get() = containerView.findViewById<View>(R.id.iv_category_delete)!!
    private val iv_category_edit get() = containerView.findViewById<View>(R.id.iv_category_edit)!!
    private val iv_category_drag_handle get() = containerView.findViewById<View>(R.id.iv_category_drag_handle)!!
    private val et_category_name get() = containerView.findViewById<android.widget.EditText>(R.id.et_category_name)!!
    private val material_card_category get() = containerView.findViewById<com.google.android.material.card.MaterialCardView>(R.id.material_card_category)!!
    private val mtv_category_count get() = containerView.findViewById<android.widget.TextView>(R.id.mtv_category_count)!!

    init {
        iv_category_delete.setOnClickListener {
            // The id is read at click time, so it follows the category currently bound to this
            // row.
            item?.let { item -> onCategoryDeleteClick.invoke(item.id) }
        }
        iv_category_edit.setOnClickListener {
            item?.let { item -> onCategoryEditClick.invoke(item.id) }
        }
        // A tap anywhere on the row does the same as tapping the edit icon.
        containerView.setOnClickListener {
            item?.let { item -> onCategoryEditClick.invoke(item.id) }
        }
        // Only ACTION_DOWN reports the drag, so dragging starts as soon as the handle is pressed.
        iv_category_drag_handle.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                onCategoryDragged.invoke(this)
            }
            // Returning false leaves the touch unconsumed.
            false
        }
        // Only the Done action reports the name, with surrounding whitespace trimmed. For example,
        // " Books " is sent as "Books".
        et_category_name.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                item?.let { item ->
                    onCategoryEdited.invoke(item.id, et_category_name.text.toString().trim())
                }
            }
            // Returning false does not consume the editor action.
            false
        }
    }

    /**
     * Starts three animators together that shrink the card to 95% and raise its elevation from 0
     * to 4 over the animation duration.
     */
    private fun drag() {
        ObjectAnimator.ofFloat(material_card_category, "scaleX", 1.0f, 0.95f)
            .setDuration(DRAG_AND_DROP_ANIM_DURATION.toLong()).start()
        ObjectAnimator.ofFloat(material_card_category, "scaleY", 1.0f, 0.95f)
            .setDuration(DRAG_AND_DROP_ANIM_DURATION.toLong()).start()
        ObjectAnimator.ofFloat(material_card_category, "cardElevation", 0.0f, 4.0f)
            .setDuration(DRAG_AND_DROP_ANIM_DURATION.toLong()).start()
    }

    /**
     * Runs the exact reverse of drag, back to full size and zero elevation.
     */
    private fun drop() {
        ObjectAnimator.ofFloat(material_card_category, "scaleX", 0.95f, 1.0f)
            .setDuration(DRAG_AND_DROP_ANIM_DURATION.toLong()).start()
        ObjectAnimator.ofFloat(material_card_category, "scaleY", 0.95f, 1.0f)
            .setDuration(DRAG_AND_DROP_ANIM_DURATION.toLong()).start()
        ObjectAnimator.ofFloat(material_card_category, "cardElevation", 4.0f, 0.0f)
            .setDuration(DRAG_AND_DROP_ANIM_DURATION.toLong()).start()
    }

    fun bind(item: CategoryItem) {
        this.item = item

        mtv_category_count.text = item.title
        // Replaces the field's text on every bind, so an unsubmitted edit is lost when the row is
        // rebound.
        et_category_name.setText(item.name)
        // A non-editable row cannot be typed into. An editable row gets focus, and its cursor goes
        // to the end of the name, so "Books" puts it at index 5.
        et_category_name.isEnabled = item.isEditable
        if (item.isEditable) {
            et_category_name.setSelection(item.name.length)
            et_category_name.requestFocus()
        }

        val controlViews = listOf(
            iv_category_delete,
            iv_category_edit
        )
        // INVISIBLE keeps the icons' space, so hiding the controls does not shift the row layout.
        controlViews.forEach { view ->
            view.visibility = if (item.isControlsHidden) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * Restores the card when the drag ends.
     */
    override fun onItemClear() {
        drop()
    }

    /**
     * Lifts the card when the row is selected for dragging.
     */
    override fun onItemSelected() {
        drag()
    }

    companion object {

        /**
         * Milliseconds, as ObjectAnimator.setDuration expects.
         */
        private const val DRAG_AND_DROP_ANIM_DURATION = 200
    }
}
