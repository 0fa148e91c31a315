/*
 * Binds an editable category row that shows the name, count and selected state like
 * CategoryHolder, and adds move, rename and remove buttons. Each button reports this holder to the
 * CategoryActionsListener. Pressing the move handle starts a drag through onDragStart. The
 * DragDropListener methods then scale the card to 95% and raise its elevation to 4, and later
 * animate it back. Rename and remove are hidden and disabled for the category with id 0.
 */
package ru.brilaro.android.adapters.holders

import android.annotation.SuppressLint
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.briletec.adapters.BaseBindingHolder
import ru.brilaro.android.controls.DragDropListener
import ru.brilaro.android.databinding.ItemCategoryExBinding
import ru.brilaro.android.model.CountItem

/**
 * The suppression covers the move handle's touch listener, which consumes the touch without
 * calling performClick.
 */
@SuppressLint("ClickableViewAccessibility")
class CategoryHolderEx(
        parent: ViewGroup,
        listener: View.OnClickListener?,
        private val categoriesInfo: CategoryHolder.SelectedCategoryProvider,
        private val actionsListener: CategoryActionsListener?) : BaseBindingHolder<CountItem, ItemCategoryExBinding>(ItemCategoryExBinding.inflate(LayoutInflater.from(parent.context), parent, false)), DragDropListener {

    /**
     * Only ACTION_DOWN is consumed, so the drag starts on first touch without a long press; every
     * other action returns false.
     */
    private val moveTouchListener = View.OnTouchListener { _, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                actionsListener?.onDragStart(this)
                true
            }
            else -> false
        }
    }
    private val deleteClickListener = View.OnClickListener { actionsListener?.onDelete(this) }
    private val renameClickListener = View.OnClickListener { actionsListener?.onRename(this) }

    interface CategoryActionsListener {
        fun onRename(holder: CategoryHolderEx)
        fun onDelete(holder: CategoryHolderEx)
        fun onDragStart(holder: CategoryHolderEx)
    }

    init {
        binding.run {
            btnMove.setOnTouchListener(moveTouchListener)
            btnRename.setOnClickListener(renameClickListener)
            btnRemove.setOnClickListener(deleteClickListener)
            btnCategory.setOnClickListener(listener)
        }
    }

    override fun drag() {
        // The three animators start together and each runs for DRAG_AND_DROP_ANIM_DURATION ms;
        // cardElevation is animated through its setter by property name.
        ObjectAnimator.ofFloat(binding.cvContent, "scaleX", 1f, 0.95f).setDuration(DRAG_AND_DROP_ANIM_DURATION.toLong()).start()
        ObjectAnimator.ofFloat(binding.cvContent, "scaleY", 1f, 0.95f).setDuration(DRAG_AND_DROP_ANIM_DURATION.toLong()).start()
        ObjectAnimator.ofFloat(binding.cvContent, "cardElevation", 0f, 4f).setDuration(DRAG_AND_DROP_ANIM_DURATION.toLong()).start()
    }

    override fun drop() {
        if (binding.cvContent.cardElevation == 0f) {
            // Not raised, nothing to animate back
            return
        }
        // These start from the fixed drag end values of 0.95 and 4, even if drag's animators are
        // still running.
        ObjectAnimator.ofFloat(binding.cvContent, "scaleX", 0.95f, 1f).setDuration(DRAG_AND_DROP_ANIM_DURATION.toLong()).start()
        ObjectAnimator.ofFloat(binding.cvContent, "scaleY", 0.95f, 1f).setDuration(DRAG_AND_DROP_ANIM_DURATION.toLong()).start()
        ObjectAnimator.ofFloat(binding.cvContent, "cardElevation", 4f, 0f).setDuration(DRAG_AND_DROP_ANIM_DURATION.toLong()).start()
    }

    override fun update(item: CountItem) {
        super.update(item)
        binding.run {
            btnCategory.tag = item.id
            btnCategory.text = item.name
            tvNumber.text = item.count.toString()
            btnCategory.isChecked = categoriesInfo.getSelectedId() == item.id
            // INVISIBLE keeps the button's space in the layout, and disabling it also blocks
            // clicks.
            btnRemove.visibility = if (item.id == 0) View.INVISIBLE else View.VISIBLE
            btnRemove.isEnabled = item.id != 0
            btnRename.visibility = if (item.id != 0) View.VISIBLE else View.INVISIBLE
            btnRename.isEnabled = item.id != 0
        }
    }

    companion object {
        /**
         * This value is in milliseconds and is converted to Long for each animator.
         */
        const val DRAG_AND_DROP_ANIM_DURATION = 200
    }
}
