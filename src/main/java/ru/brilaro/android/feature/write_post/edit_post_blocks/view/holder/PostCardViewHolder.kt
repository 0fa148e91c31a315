/*
 * Base RecyclerView holder for editable draft blocks, wiring the shared delete and move buttons
 * from a common button layout and animating the block's card while it is dragged. Subclasses
 * supply the card to animate and the id of the bound block. A delete tap passes that id to
 * onBlockDeleted. Pressing the move handle hands this holder to onBlockDragged. The onItemSelected
 * and onItemClear callbacks run the lift and settle animations.
 */
package ru.brilaro.android.feature.write_post.edit_post_blocks.view.holder

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.databinding.ItemDraftEditModeButtonsBinding

@SuppressLint("ClickableViewAccessibility")
abstract class PostCardViewHolder(
    containerView: View,
    val onBlockDeleted: (String) -> Unit,
    val onBlockDragged: (RecyclerView.ViewHolder) -> Unit
) : RecyclerView.ViewHolder(containerView), ItemTouchCallbacks {

    companion object {
        /**
         * Duration in milliseconds shared by all six animators, so scale and elevation finish
         * together after 200 ms.
         */
        private const val DRAG_AND_DROP_ANIM_DURATION = 200
    }

    private val binding: ItemDraftEditModeButtonsBinding by viewBinding()

    abstract val cvContent: CardView
    abstract val postBlockId: String?

    init {
        // The id is read when the tap happens, so it belongs to the most recent bind; before any
        // bind it is null and the tap does nothing.
        binding.deleteBlock.setOnClickListener {
            postBlockId?.let { onBlockDeleted(it) }
        }
        // Dragging starts as soon as the move handle is pressed
        binding.moveBlock.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Returning true consumes ACTION_DOWN; every other event returns false and goes on
                // to normal handling.
                onBlockDragged(this)
                true
            } else {
                false
            }
        }
    }

    /**
     * Lifts the card: three animators started side by side shrink it from 1.0 to 0.95 on both axes
     * and raise its card elevation from 0 to 4 over 200 ms.
     */
    private fun drag() {
        ObjectAnimator
            .ofFloat(cvContent, "scaleX", 1.0f, 0.95f)
            .setDuration(DRAG_AND_DROP_ANIM_DURATION.toLong())
            .start()
        ObjectAnimator
            .ofFloat(cvContent, "scaleY", 1.0f, 0.95f)
            .setDuration(DRAG_AND_DROP_ANIM_DURATION.toLong())
            .start()
        ObjectAnimator
            .ofFloat(cvContent, "cardElevation", 0.0f, 4.0f)
            .setDuration(DRAG_AND_DROP_ANIM_DURATION.toLong())
            .start()
    }

    /**
     * Exact reverse of drag, starting from the fixed values 0.95 and 4 rather than from the card's
     * current state.
     */
    private fun drop() {
        ObjectAnimator
            .ofFloat(cvContent, "scaleX", 0.95f, 1.0f)
            .setDuration(DRAG_AND_DROP_ANIM_DURATION.toLong())
            .start()
        ObjectAnimator
            .ofFloat(cvContent, "scaleY", 0.95f, 1.0f)
            .setDuration(DRAG_AND_DROP_ANIM_DURATION.toLong())
            .start()
        ObjectAnimator
            .ofFloat(cvContent, "cardElevation", 4.0f, 0.0f)
            .setDuration(DRAG_AND_DROP_ANIM_DURATION.toLong())
            .start()
    }

    override fun onItemSelected() = drag()
    override fun onItemClear() = drop()
}
