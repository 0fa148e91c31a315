/*
 * Runs one block row of the post editor. It handles drag/drop feedback, an enabled/disabled state
 * and a confirmation dialog for removing the block. setEnabled records heights into
 * startHeight/endHeight and starts the single shared valueAnimator. Its update listener
 * interpolates the content height each frame, and its end listener restores WRAP_CONTENT once the
 * block is enabled. Clicks on the add-block control and its expand/collapse changes are
 * rebroadcast through LocalBroadcastManager, tagged with the bound position as "index". onAttach
 * and update both re-sync the add-block expansion and the enabled state from the adapter's shared
 * globalInfo without animation.
 */
package ru.brilaro.android.adapters.holders

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import ru.brilaro.android.controls.AnimatorEndListener as RevealAnimatorListener
import com.briletec.adapters.BaseHolder
import com.briletec.utils.ViewUtils
import ru.brilaro.android.R
import ru.brilaro.android.adapters.BlocksAdapter
import ru.brilaro.android.controls.DragDropListener
import ru.brilaro.android.model.UserPermissions
import ru.brilaro.android.model.posteditor.PostBlockItem

open class BlockHolder(
    itemView: View,
    private val globalInfo: BlocksAdapter.BlocksGlobalInfo,
    private val actionsListener: ActionsListener
) :
    BaseHolder<PostBlockItem>(itemView), DragDropListener {

    companion object {
        /**
         * Duration in milliseconds shared by the drag/drop scale and elevation animators and by
         * the dialog fade in and out.
         */
        private const val DRAG_AND_DROP_ANIM_DURATION = 200

        const val ENABLED_ANIM_DURATION = 300

        /**
         * Broadcast on an add-block click, carrying "index" (the bound position) and "action" (the
         * id of the clicked view).
         */
        const val ACTION_ADD_BLOCK =
            "ru.brilaro.android.adapters.holders.TextBlockHolder.ACTION_ADD_BLOCK"

        /**
         * Broadcast on each add-block state change, carrying "index", "extended" and "isUser".
         */
        const val ACTION_ADD_BLOCK_CHANGE_STATE =
            "ru.brilaro.android.adapters.holders.TextBlockHolder.ACTION_ADD_BLOCK_CHANGE_STATE"
    }

    private val addBlock: AddBlockView = itemView.findViewById(R.id.add_block)
    private val vActions: View = itemView.findViewById(R.id.v_actions)
    private val vContent: View = itemView.findViewById(R.id.v_content)
    private val vForeground: View = itemView.findViewById(R.id.v_foreground)
    private val btnMove: View = itemView.findViewById(R.id.btn_move)
    private val btnRemove: View = itemView.findViewById(R.id.btn_remove)
    private val cvContent: CardView = itemView.findViewById(R.id.cv_content)
    val vDialog: View = itemView.findViewById(R.id.v_dialog)
    private val btnOk: View = itemView.findViewById(R.id.btn_ok)
    private val btnCancel: View = itemView.findViewById(R.id.btn_cancel)

    /**
     * Content height recorded at the moment of disabling, used as the target when enabling again;
     * it stays 0 until the first disable.
     */
    private var maxHeight = 0
    /**
     * 70dp converted to pixels; this is the collapsed content height while disabled, and
     * subclasses may override it.
     */
    protected open var minHeight: Int = ViewUtils.dpToPx(context, 70f)
    /**
     * Both heights stay -1 until setEnabled first runs; updateListener reads them on every
     * animation frame.
     */
    private var startHeight = -1
    private var endHeight = -1
    /**
     * Read once in init from addBlock.isExpanded and never reassigned, so it does not follow later
     * expand or collapse changes.
     */
    val isExtend: Boolean
    var userPermissions: UserPermissions? = null

    /**
     * Collapses the add-block view before broadcasting; the bound position is read at click time,
     * so it reflects any moves since binding.
     */
    private val addBlockClickListener = View.OnClickListener { v: View ->
        toggle()
        val intent = Intent(ACTION_ADD_BLOCK).putExtra("index", bindingAdapterPosition)
            .putExtra("action", v.id)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }
    private val addBlockChangeStateListener =
        object : AddBlockView.ChangeStateListener {
            override fun onStateChanged(extended: Boolean, isUser: Boolean) {
                LocalBroadcastManager.getInstance(context).sendBroadcast(
                    Intent(ACTION_ADD_BLOCK_CHANGE_STATE)
                        .putExtra("index", bindingAdapterPosition)
                        .putExtra("extended", extended)
                        .putExtra("isUser", isUser)
                )
            }
        }

    /**
     * Three animators run in parallel to lift the card while it is dragged: scale from 1 to 0.95
     * and elevation from 0 to 4.
     */
    override fun drag() {
        ObjectAnimator.ofFloat(cvContent, "scaleX", 1.0f, 0.95f)
            .setDuration(DRAG_AND_DROP_ANIM_DURATION.toLong())
            .start()
        ObjectAnimator.ofFloat(cvContent, "scaleY", 1.0f, 0.95f)
            .setDuration(DRAG_AND_DROP_ANIM_DURATION.toLong())
            .start()
        ObjectAnimator.ofFloat(cvContent, "cardElevation", 0f, 4f)
            .setDuration(DRAG_AND_DROP_ANIM_DURATION.toLong())
            .start()
    }

    override fun drop() {
        // A card that was never lifted keeps elevation 0, so it returns early. Otherwise the
        // explicit start values below would first snap it to 0.95 scale and elevation 4.
        if (cvContent.cardElevation == 0f) {
            return
        }

        ObjectAnimator.ofFloat(cvContent, "scaleX", 0.95f, 1.0f)
            .setDuration(DRAG_AND_DROP_ANIM_DURATION.toLong())
            .start()
        ObjectAnimator.ofFloat(cvContent, "scaleY", 0.95f, 1.0f)
            .setDuration(DRAG_AND_DROP_ANIM_DURATION.toLong())
            .start()
        ObjectAnimator.ofFloat(cvContent, "cardElevation", 4f, 0f)
            .setDuration(DRAG_AND_DROP_ANIM_DURATION.toLong())
            .start()
    }

    open fun isEnabled(): Boolean {
        return addBlock.isEnabled
    }

    protected open fun isEmpty() = false

    override fun onAttach() {
        super.onAttach()
        // Collapses without animation when the expansion disagrees with globalInfo.extendIndex2:
        // either expanded while another index is tracked, or not expanded while this position is
        // tracked.
        if (addBlock.isExpanded && globalInfo.extendIndex2 != bindingAdapterPosition ||
            !addBlock.isExpanded && globalInfo.extendIndex2 == bindingAdapterPosition
        ) {
            addBlock.collapseAnimated(false)
        }
        setEnabled(globalInfo.isEnabled, false)
        // Set unconditionally, because setEnabled returns early when the state already matches and
        // would then leave a stale overlay alpha.
        vForeground.setAlpha(if (isEnabled()) 0f else 1f)
    }

    open fun setEnabled(enabled: Boolean) = setEnabled(enabled, true)

    fun toggle() {
        addBlock.collapse()
    }

    fun updatePermissionsState(userPermissions: UserPermissions) {
        this.userPermissions = userPermissions
        addBlock.updatePermissions(userPermissions)
    }

    /**
     * Example: disabling with 300px of content stores maxHeight=300, startHeight=300,
     * endHeight=minHeight, and the animator shrinks 300 toward minHeight. Enabling later animates
     * from minHeight back to 300.
     */
    open fun setEnabled(enabled: Boolean, animated: Boolean) {
        if (this.isEnabled() == enabled) {
            return
        }

        // The add-block view always animates, even when the animated argument is false.
        addBlock.setEnabledAnimated(enabled, true)
        // Enabling also closes the delete dialog and clears the item's flag, so a later update
        // does not reopen it.
        if (enabled) {
            getItem()?.isShowDialog = false
            vDialog.visibility = View.GONE
        }

        val params = vContent.layoutParams as ViewGroup.MarginLayoutParams
        startHeight = vContent.height
        if (!enabled) {
            maxHeight = vContent.height
        }
        endHeight = if (enabled) maxHeight else minHeight

        // Applies the final layout at once; enabled content goes straight to WRAP_CONTENT instead
        // of maxHeight.
        if (!animated) {
            vActions.visibility = if (enabled) View.GONE else View.VISIBLE
            params.height = if (!enabled) minHeight else ViewGroup.LayoutParams.WRAP_CONTENT
            vContent.requestLayout()
            vForeground.setAlpha(if (enabled) 0f else 1f)
            return
        }

        // Fix the current height so the animator can interpolate from it
        if (params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            params.height = vContent.height
            vContent.requestLayout()
        }

        // The same animator instance is reused; starting it again restarts it from fraction 0 with
        // the newly captured heights.
        valueAnimator.start()

        // The foreground overlay fades to 0 when enabling and to 1 when disabling.
        ObjectAnimator.ofFloat(vForeground, "alpha", if (enabled) 1f else 0f, if (enabled) 0f else 1f)
            .setDuration(ENABLED_ANIM_DURATION.toLong())
            .start()
    }


    override fun update(item: PostBlockItem) {
        super.update(item)
        if (addBlock.isExpanded && globalInfo.extendIndex2 != bindingAdapterPosition ||
            !addBlock.isExpanded && globalInfo.extendIndex2 == bindingAdapterPosition
        ) {
            addBlock.collapseAnimated(false)
        }
        setEnabled(globalInfo.isEnabled, false)

        // Dialog visibility and alpha come from the item, so a dialog opened before recycling
        // reappears fully shown.
        vDialog.visibility = if (item.isShowDialog) View.VISIBLE else View.GONE
        vDialog.setAlpha(if (item.isShowDialog) 1f else 0f)
    }

    private val valueAnimator: ValueAnimator

    // Interpolates the content height between startHeight and endHeight
    private val updateListener: ValueAnimator.AnimatorUpdateListener =
        object : ValueAnimator.AnimatorUpdateListener {
            // Skips repeated frames with an identical fraction, so no redundant layout pass is
            // requested.
            private var lastFraction = -1f

            override fun onAnimationUpdate(animation: ValueAnimator) {
                val fraction = (animation.animatedValue as Float)
                if (lastFraction == fraction) {
                    return
                }
                lastFraction = fraction

                val params = vContent.layoutParams as ViewGroup.MarginLayoutParams
                // Example: with startHeight=300, endHeight=140 and fraction 0.5, the height
                // becomes 300*0.5 + 140*0.5 = 220.
                params.height = (startHeight * (1f - fraction) + endHeight * fraction).toInt()
                vContent.requestLayout()
            }
        }

    private val animatorListener: Animator.AnimatorListener =
        object : RevealAnimatorListener() {
            // WRAP_CONTENT replaces the fixed animated height only when the block ends up enabled.
            // A disabled block keeps minHeight.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                endAnim()
                if (isEnabled()) {
                    vActions.visibility = View.GONE
                    val params = vContent.layoutParams as ViewGroup.MarginLayoutParams
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    vContent.requestLayout()
                }
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                startAnim()
                // Actions appear as soon as a disable animation starts; they are hidden again only
                // at the end of an enable animation.
                if (!isEnabled()) {
                    vActions.visibility = View.VISIBLE
                }
            }
        }

    /**
     * Hooks called at the start and end of every height animation; they do nothing by default.
     */
    protected open fun startAnim() {}

    protected open fun endAnim() {}

    @SuppressLint("ClickableViewAccessibility")
    private val moveTouchListener = View.OnTouchListener { _: View?, e: MotionEvent ->
        if (e.action == MotionEvent.ACTION_DOWN) {
            actionsListener.onDragStart(this@BlockHolder)
            return@OnTouchListener true
        }

        false
    }

    private val cancelDialogClickListener =
        View.OnClickListener {

            // Fades the dialog out and sets it to GONE only when the fade ends; the item flag is
            // cleared at once.
            val animator =
                ObjectAnimator.ofFloat(vDialog, "alpha", 1f, 0f).setDuration(DRAG_AND_DROP_ANIM_DURATION.toLong())
            animator.addListener(HideDialogListener(this))
            animator.start()

            getItem()?.isShowDialog = false
        }

    /**
     * The dialog's OK button deletes the block without any further check.
     */
    private val deleteClickListener = View.OnClickListener { actionsListener.onDeleteBlock(this@BlockHolder) }

    private val tryDeleteClickListener =
        View.OnClickListener {
            // Empty blocks are deleted immediately. Otherwise the confirmation dialog fades in and
            // is made visible when the fade starts.
            if (isEmpty()) {
                actionsListener.onDeleteBlock(this@BlockHolder)
            } else {
                val animator =
                    ObjectAnimator.ofFloat(vDialog, "alpha", 0f, 1f).setDuration(DRAG_AND_DROP_ANIM_DURATION.toLong())
                animator.addListener(ShowDialogListener(this))
                animator.start()

                getItem()?.isShowDialog = true
            }
        }

    /**
     * updateListener and animatorListener are declared above this block, so they are already
     * initialized when the animator is built here.
     */
    init {
        isExtend = addBlock.isExpanded

        btnOk.setOnClickListener(deleteClickListener)
        btnCancel.setOnClickListener(cancelDialogClickListener)

        addBlock.changeStateListener = addBlockChangeStateListener
        addBlock.addBlockClickListener = addBlockClickListener

        // Actions start hidden, matching an enabled block.
        vActions.setVisibility(View.GONE)

        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.duration = ENABLED_ANIM_DURATION.toLong()
        valueAnimator.interpolator = FastOutSlowInInterpolator()
        valueAnimator.addUpdateListener(updateListener)
        valueAnimator.addListener(animatorListener)
        this.valueAnimator = valueAnimator

        btnMove.setOnTouchListener(moveTouchListener)
        btnRemove.setOnClickListener(tryDeleteClickListener)
    }

    /**
     * Hides the dialog only after its fade-out completes, so it stays visible while fading.
     */
    class HideDialogListener(val holder: BlockHolder) : RevealAnimatorListener() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            holder.vDialog.visibility = View.GONE
        }
    }

    /**
     * Makes the dialog visible at the start of the fade-in, so the alpha change can be seen.
     */
    class ShowDialogListener(val holder: BlockHolder) : RevealAnimatorListener() {
        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            holder.vDialog.visibility = View.VISIBLE
        }
    }

    /**
     * Callbacks to the adapter's owner: start a drag, delete a block, or hand over a chosen Uri.
     */
    interface ActionsListener {
        fun onDragStart(holder: BlockHolder)
        fun onDeleteBlock(holder: BlockHolder)
        fun onUriSelected(uri: Uri)
    }
}
