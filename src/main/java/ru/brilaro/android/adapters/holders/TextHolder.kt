/*
 * Renders one text block of a post into a selectable TextView. While an enclosing expandable block
 * is collapsed, it keeps both the shown text and any selection within the lines that fit. Once
 * attached, the holder looks for that block as its item view's grandparent and subscribes to its
 * state changes; on detach it unsubscribes and forgets it. update resets the line budget for the
 * new item, and updateText computes the budget through updateMaxLineCount, then sets either the
 * full text or only the lines that fit. In DETAILS mode the full text is always set.
 */
package ru.brilaro.android.adapters.holders

import android.os.Handler
import android.os.Looper
import android.text.Selection
import android.text.Spannable
import android.text.StaticLayout
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.briletec.utils.SpanClickMovementMethod
import ru.brilaro.android.R
import ru.brilaro.android.common.android.setBackgroundColorRes
import ru.brilaro.android.controls.ExpandableLinearLayout
import ru.brilaro.android.controls.SelectableTextView
import ru.brilaro.android.model.post.PostItem
import ru.brilaro.android.model.post.PostTextItem
import ru.brilaro.android.utils.AppUtils

class TextHolder(parent: ViewGroup) : PostItemHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.item_text_block, parent, false
    )
) {
    private val tvText: SelectableTextView = itemView.findViewById(R.id.tvText) as SelectableTextView
    private val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)
    private var expandableLinearLayout: ExpandableLinearLayout? = null
    /**
     * True only in DETAILS mode; then updateText sets the full text without truncation or progress
     * handling.
     */
    private var isFastDraw: Boolean = false
    private val showProgressBarHandler = Handler(Looper.getMainLooper())
    /**
     * Number of text lines that fit into the collapsed block; -1 means not yet computed for the
     * current binding, and updateMaxLineCount only measures while it is negative.
     */
    private var visibleLineCount = -1
    /**
     * Mirrors whether the enclosing block is collapsed; it drives truncation in updateText and
     * selection clamping in checkTextSelection.
     */
    private var isMinimize = false

    override var mode: PostHolder.PostMode = super.mode
        set(value) {
            field = value
            isFastDraw = value == PostHolder.PostMode.DETAILS
        }

    /**
     * Re-renders after a collapse that animates or an expand that does not; posting waits for the
     * pending layout pass so line metrics are current, and any active selection range is clamped
     * again.
     */
    private val onToggleListener = ExpandableLinearLayout.OnStateChangedListener { _, expandState, animate ->
        isMinimize = expandState == ExpandableLinearLayout.ExpandState.MINIMIZE
        if (isMinimize && animate || !isMinimize && !animate) {
            tvText.post {
                item?.let { updateText(it as PostTextItem) }
                if (tvText.selectionStart != tvText.selectionEnd) {
                    updateMaxLineCount()
                    checkTextSelection(tvText.selectionStart, tvText.selectionEnd)
                }
            }
        }
    }

    init {
        tvText.setTextIsSelectable(true)
        tvText.movementMethod = SpanClickMovementMethod()
        // Adds the dimension as extra pixels between lines, with a spacing multiplier of 1.
        tvText.setLineSpacing(context.resources.getDimensionPixelSize(R.dimen.post_text_line_spacing).toFloat(), 1f)
        tvText.selectTextListener = (object : SelectableTextView.SelectTextListener {
            override fun onTextSelected(selectionStart: Int, selectionEnd: Int): Boolean {
                // A collapsed caret needs no clamping; only a real range is limited to the visible
                // lines.
                if (selectionStart != selectionEnd) {
                    updateMaxLineCount()
                    checkTextSelection(selectionStart, selectionEnd)
                }
                return true
            }
        })
        tvText.customSelectionActionModeCallback = object : ActionMode.Callback {
            override fun onCreateActionMode(actionMode: ActionMode?, menu: Menu?): Boolean {
                // Makes sure the visible line budget is known before the selection menu appears.
                updateMaxLineCount()
                return true
            }

            override fun onPrepareActionMode(actionMode: ActionMode?, menu: Menu?): Boolean {
                return true
            }

            override fun onActionItemClicked(actionMode: ActionMode?, menuItem: MenuItem?): Boolean {
                return when (menuItem?.itemId) {
                    android.R.id.selectAll -> {
                        // Select all selects the whole text when it is a Spannable and counts as
                        // handled either way; returning false for other items leaves them to the
                        // default handling.
                        if (tvText.text is Spannable) {
                            Selection.setSelection(tvText.text as Spannable, 0, tvText.text.length)
                        }
                        true
                    }
                    else -> false
                }
            }

            override fun onDestroyActionMode(actionMode: ActionMode?) { }
        }
    }

    /**
     * Clamps the selection to the visible part, only when the block is collapsed, the budget is
     * known and a layout exists. With a budget of 3 out of 10 lines, the limit is one less than
     * the end offset of line index 3; with a budget at or above the line count, it is the end of
     * the last line. A start past the limit collapses to a caret at the limit, and an end past it
     * is cut back to it.
     */
    private fun checkTextSelection(selectionStart: Int, selectionEnd: Int) {
        if (visibleLineCount >= 0 && isMinimize && tvText.layout != null) {
            val end: Int = if (visibleLineCount >= tvText.lineCount) {
                tvText.layout.getLineEnd(tvText.lineCount - 1)
            } else {
                tvText.layout.getLineEnd(visibleLineCount) - 1
            }

            if (selectionStart > end) {
                Selection.setSelection(tvText.text as Spannable, end, end)
            }
            if (selectionEnd > end) {
                Selection.setSelection(tvText.text as Spannable, selectionStart, end)
            }
        }
    }

    /**
     * Returns the item view's grandparent only when it is an ExpandableLinearLayout, otherwise
     * null.
     */
    private fun getExpandableLinearLayout(): ExpandableLinearLayout? {
        if (itemView.parent != null
            && itemView.parent.parent != null
            && itemView.parent.parent is ExpandableLinearLayout
        ) {
            return itemView.parent.parent as ExpandableLinearLayout
        }
        return null
    }

    /**
     * Subscribes to the block's state changes and copies its current collapsed state; without a
     * block the text is treated as expanded.
     */
    private fun initLinearLayout() {
        isMinimize = false
        expandableLinearLayout?.let {
            it.addStateListener(onToggleListener)
            isMinimize = it.state == ExpandableLinearLayout.ExpandState.MINIMIZE
        }
    }

    override fun onAttach() {
        super.onAttach()
        if (expandableLinearLayout == null) {
            // The lookup runs in a posted message, after the current attach call has finished.
            tvText.post {
                expandableLinearLayout = getExpandableLinearLayout()
                initLinearLayout()
            }
        } else {
            initLinearLayout()
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Hides the progress bar, cancels a pending show, and clears the line budget and block
        // subscription so a recycled holder starts fresh.
        progressBar.visibility = View.GONE
        showProgressBarHandler.removeCallbacksAndMessages(null)
        visibleLineCount = -1
        expandableLinearLayout?.removeStateListener(onToggleListener)
        expandableLinearLayout = null
    }

    /**
     * Restores the plain padding, white background and zero margins so a recycled view loses any
     * highlight styling.
     */
    private fun resetBlockView() {
        val paddingVertical = context.resources.getDimensionPixelSize(R.dimen.post_text_block_horizontal_padding)
        val paddingHorizontal = context.resources.getDimensionPixelSize(R.dimen.post_text_block_horizontal_padding_opposite)
        tvText.setPadding(paddingVertical, 0, paddingHorizontal, 0)
        itemView.setBackgroundColorRes(R.color.white)
        val params = tvText.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = 0
        params.bottomMargin = 0
    }

    private fun updateBlockView(item: PostTextItem) {
        resetBlockView()
        updateHighlight(item)
    }

    /**
     * Highlighted text gets a vertical inset and the theme's highlight color; updateMaxLineCount
     * subtracts the same inset twice.
     */
    private fun updateHighlight(item: PostTextItem) {
        if (item.isHighlightText) {
            val inset = context.resources.getDimension(R.dimen.post_text_block_horizontal_padding_small).toInt()
            tvText.setPadding(tvText.paddingLeft, inset, tvText.paddingRight, inset)
            itemView.setBackgroundColor(ContextCompat.getColor(context, AppUtils.resolveAttrResourceId(context, R.attr.colorHighlight)))
        }
    }

    // Computes how many text lines fit into the collapsed height of the enclosing expandable block.
    private fun updateMaxLineCount() {
        // Measures only once per binding, while the budget is negative and an item is bound.
        item.let { postItem ->
            if (visibleLineCount < 0 && postItem != null) {
                isMinimize = false
                if (expandableLinearLayout == null) {
                    expandableLinearLayout = getExpandableLinearLayout()
                }
                expandableLinearLayout?.let {
                    val item = postItem as PostTextItem
                    val layout: StaticLayout? = item.getStaticLayout()
                    // Uses the item's precomputed StaticLayout metrics when present, otherwise the
                    // TextView's own line count and height.
                    val pair = layout?.let { it.lineCount to it.height } ?: (tvText.lineCount to tvText.height)

                    val textLineCount = pair.first
                    val textHeight = pair.second
                    isMinimize = it.state == ExpandableLinearLayout.ExpandState.MINIMIZE
                    // A block that cannot collapse shows every line.
                    if (it.state == ExpandableLinearLayout.ExpandState.NOT_EXPANDABLE) {
                        visibleLineCount = textLineCount
                    } else if (visibleLineCount < 0) {
                        val position = IntArray(2)
                        tvText.getLocationOnScreen(position)
                        val textY = position[1]
                        it.getLocationOnScreen(position)
                        val blockY = position[1]

                        var blockPadding = 0

                        if ( item.isHighlightText) {
                            blockPadding = context.resources.getDimension(R.dimen.post_text_block_horizontal_padding_small).toInt()
                        }

                        // The available height is the block's top minus the text's top, plus the
                        // block's minHeight, minus the inset on both sides; it is divided by the
                        // average line height and floored. For example, a block at y 100, text at
                        // y 120, minHeight 400 and no inset give 380 px; 20 lines in 600 px are 30
                        // px each, so 12.67 floors to 12.
                        visibleLineCount =
                            kotlin.math.floor(((blockY - textY + it.minHeight - 2 * blockPadding) / (textHeight / textLineCount.toFloat())).toDouble()).toInt()
                    }
                }
            }
        }

    }

    private fun updateText(item: PostTextItem) {
        // The budget is measured again when it is unknown or zero.
        if (visibleLineCount <= 0) {
            updateMaxLineCount()
        }
        // Link clicks in the built text are forwarded to the item listener together with the
        // data-link-hash and data-type attributes.
        val textData = item.getData(context) { link, processor ->
            onItemClickListener?.onItemAction(
                item,
                link,
                processor.onAttributeProcess(arrayListOf("data-link-hash", "data-type"))
            )
        }
        updateBlockView(item)
        if (isFastDraw) {
            tvText.text = textData
        } else {
            // Any pending progress display is cancelled and the bar hidden before the text is set.
            showProgressBarHandler.removeCallbacksAndMessages(null)
            progressBar.visibility = View.GONE
            var layoutText: CharSequence? = item.getStaticLayout()?.text

            if (layoutText != null && !layoutText.isBlank() && visibleLineCount > 0) {
                if (isMinimize && visibleLineCount < item.getStaticLayout().lineCount) {
                    val end = item.getStaticLayout().getLineEnd(visibleLineCount)
                    layoutText = textData.subSequence(0, end)
                    tvText.text = layoutText
                } else {
                    tvText.text = textData
                }
            } else {
                tvText.text = textData
            }
        }
    }

    override fun update(item: PostItem) {
        super.update(item)
        val textItem = item as PostTextItem
        // Forces updateMaxLineCount to measure again for the new item, and clearing the text drops
        // the old content first.
        visibleLineCount = -1
        tvText.text = ""
        if (isFastDraw) {
            updateText(textItem)
        } else {
            var layoutText: CharSequence? = textItem.getStaticLayout()?.text

            if (layoutText != null && !layoutText.isBlank() && visibleLineCount > 0) {
                if (isMinimize && visibleLineCount < textItem.getStaticLayout().lineCount) {
                    showProgressBarHandler.postDelayed({
                        progressBar.visibility = View.VISIBLE
                    }, 500)
                    tvText.post {
                        updateText(textItem)
                    }
                } else {
                    updateText(textItem)
                }
            } else {
                updateText(textItem)
            }
        }
    }

}
