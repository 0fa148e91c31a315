/*
 * Keeps one editable text block of the post editor in step with its PostBlockTextItem, writing
 * each edit back into the item and telling textChangedListener. The TextWatcher drives the flow.
 * Text starting with "---" turns the block into a locked separator, and any trailing text goes to
 * onBlockListener.splitBlock. Text longer than storyMaxText is rolled back with a snackbar.
 * Otherwise fontChangedRunnable copies the text into the item and refreshes the background.
 * update() reloads from the item with the watcher detached, so loading text does not feed back
 * into the item. setEnabled switches between unlimited editing and a four-line preview with a
 * bottom gradient.
 */
package ru.brilaro.android.adapters.holders

import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.snackbar.Snackbar
import ru.brilaro.android.R
import ru.brilaro.android.adapters.BlocksAdapter
import ru.brilaro.android.common.android.setBackgroundColorRes
import ru.brilaro.android.databinding.ItemTextBlockBinding
import ru.brilaro.android.model.managers.WritePostAnalytics
import ru.brilaro.android.model.posteditor.PostBlockItem
import ru.brilaro.android.model.posteditor.PostBlockTextItem
import ru.brilaro.android.model.posteditor.PostBlockType
import ru.brilaro.android.screens.CommentPayload
import ru.brilaro.android.screens.ToolbarActivity
import ru.brilaro.android.utils.AppUtils
import ru.brilaro.android.utils.EditTextSpans
import ru.brilaro.android.utils.SpanTextHelper
import app.ui.spans.IndentLeadingMarginSpan

class TextBlockHolder(
    parent: ViewGroup,
    globalInfo: BlocksAdapter.BlocksGlobalInfo,
    actionsListener: BlockHolder.ActionsListener,
    private val textChangedListener: TextChangedListener,
    private val onBlockListener: OnBlockListener
) : BlockHolder(
    ItemTextBlockBinding.inflate(LayoutInflater.from(parent.context), parent, false).root,
    globalInfo,
    actionsListener
) {
    /**
     * Wraps content, so the block's height follows its text.
     */
    override var minHeight = ConstraintLayout.LayoutParams.WRAP_CONTENT
        protected set

    private val binding: ItemTextBlockBinding by viewBinding(ItemTextBlockBinding::class.java)

    private val textWatcher: TextWatcher = object : TextWatcher {
        /* Text before the current change, restored when the length limit is exceeded */
        private var lastText: CharSequence? = null

        /* Guards against re-entering while the divider is being applied */
        private var ignoreTextChange = true

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // Copies the whole current text, so afterTextChanged can restore it if the change
            // exceeds the length limit.
            lastText = binding.etText.text.subSequence(0, binding.etText.length())
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Only Spannable text is checked for the divider; the flag is false only while
            // updateDivider runs.
            if (ignoreTextChange && s is Spannable) {
                ignoreTextChange = false
                updateDivider(s, start, before, count) // - это разделитель
                ignoreTextChange = true
            }
        }

        override fun afterTextChanged(s: Editable) {
            // Analytics fire on every change that leaves the block non-empty, not once per
            // paragraph.
            if (!TextUtils.isEmpty(s)) {
                WritePostAnalytics.getInstance().addPostParagraphDone(context)
            }
            val pErm = userPermissions
            // Example: storyMaxText 500 and a paste reaching 510 chars restores the earlier text
            // and shows the plural warning for 500. It returns before fontChangedRunnable, so the
            // item keeps its previous text.
            if (pErm != null && s.length > pErm.storyMaxText) {
                binding.etText.setText(lastText)
                val message = context.resources.getQuantityString(
                    R.plurals.editor_char_warning_plural,
                    pErm.storyMaxText, pErm.storyMaxText
                )
                Snackbar.make(itemView, message, Snackbar.LENGTH_SHORT).show()
                return
            }
            fontChangedRunnable.run()
        }
    }

    /**
     * Also handed to etText in init, so style changes commit the same way as typing: text into the
     * item, then a BACKGROUND partial update, then the listener.
     */
    private val fontChangedRunnable = Runnable {
        val postTextItem = item as PostBlockTextItem
        postTextItem.setText(binding.etText.editableText)
        update(postTextItem, listOf(CommentPayload.BACKGROUND))
        textChangedListener.onTextBlockChanged(this@TextBlockHolder)
    }

    private fun updateDivider(s: Spannable, start: Int, before: Int, count: Int) {
        // Skips calls whose text is not the edit text's current content.
        if (s != binding.etText.text) return
        // Example: a backspace gives before=1 and count=0, so deleting back down to "---" does not
        // turn the block into a separator.
        val justDeleted = before > 0 && count == 0
        val postBlockTextItem = item as PostBlockTextItem
        // The type is reset to TEXT on each change and becomes SEPARATOR again only when the check
        // below matches.
        postBlockTextItem.setType(PostBlockType.TEXT)
        // Quote and highlight blocks never convert. Example: "---hello" sends "hello" to
        // splitBlock at this position, and this block keeps only "---".
        if (!justDeleted && s.startsWith("---") && !postBlockTextItem.isQuoteText() && !postBlockTextItem.isHighlightText()) {
            // Exactly "---" has no remainder, so nothing is split off.
            if (s.length > 3) {
                val remainder = SpannableStringBuilder(
                    s.subSequence(3, s.length).trim()
                )
                onBlockListener.splitBlock(remainder, absoluteAdapterPosition)
            }
            // The watcher is detached so that rewriting the text to "---" does not re-enter
            // onTextChanged or afterTextChanged.
            binding.etText.removeTextChangedListener(textWatcher)
            binding.etText.setText("---")
            postBlockTextItem.setType(PostBlockType.SEPARATOR)

            EditTextSpans.clearStylesInRange(
                binding.etText,
                0,
                3
            )

            // Fires only when the typed text was more than the bare dashes, for example "---hello"
            // or "--- ".
            if (s.toString() != binding.etText.text.toString()) {
                onBlockListener.onContentReplaced(absoluteAdapterPosition)
            }
            binding.etText.addTextChangedListener(textWatcher)
            // A separator cannot be edited or focused afterwards.
            binding.etText.isEnabled = false
            binding.etText.isFocusable = false
        }
    }

    init {
        // The holder must be created with a ToolbarActivity context, or this cast throws.
        binding.etText.setActivity(context as ToolbarActivity)

        binding.etText.onImageSelected = {
            actionsListener.onUriSelected(
                it
            )
        }
        binding.etText.setFontChangedRunnable(fontChangedRunnable)
        // The leading-margin span covers the whole hint, so the hint lines up with indented text.
        val hint = SpannableString(context.getString(R.string.editor_text_hint))
        hint.setSpan(
            IndentLeadingMarginSpan(context),
            0,
            hint.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.etText.hint = hint
    }

    /**
     * Baseline look: horizontal padding only, white background and no vertical margins;
     * updateHighlight may override padding and colour afterwards.
     */
    private fun resetBlockView() {
        val padding =
            context.resources.getDimensionPixelSize(R.dimen.text_block_horizontal_padding)
        binding.etText.setPadding(padding, 0, padding, 0)
        binding.etText.setBackgroundColorRes(R.color.white)
        val lp = binding.etText.layoutParams as ConstraintLayout.LayoutParams
        lp.topMargin = 0
        lp.bottomMargin = 0
    }

    /**
     * Order matters, because updateHighlight reuses the left and right padding set by
     * resetBlockView.
     */
    private fun updateBlockView(postBlockTextItem: PostBlockTextItem) {
        resetBlockView()
        updateHighlight(postBlockTextItem)
    }

    /**
     * Full rebind from the item; the gradient shows whenever the holder is disabled.
     */
    override fun update(item: PostBlockItem) {
        super.update(item)
        val postBlockTextItem = item as PostBlockTextItem
        val text = postBlockTextItem.getText(context)
        binding.vBottomGradient.visibility = if (!isEnabled()) View.VISIBLE else View.GONE
        // The divider path forces "---", strips all styles and locks the field. It returns early,
        // so no focus listener is attached.
        if (postBlockTextItem.isDivider()) {
            binding.etText.removeTextChangedListener(textWatcher)
            resetBlockView()
            binding.etText.setText("---")
            postBlockTextItem.setType(PostBlockType.SEPARATOR)

            EditTextSpans.clearStylesInRange(binding.etText, 0, binding.etText.text.length)

            binding.etText.addTextChangedListener(textWatcher)
            binding.etText.isEnabled = false
            binding.etText.isFocusable = false
            binding.etText.setTextIsSelectable(false)
            return
        }
        // Detached while the item's text is loaded, so loading does not write back into the item
        // or trigger divider detection.
        binding.etText.removeTextChangedListener(textWatcher)

        updateBlockView(postBlockTextItem)

        if (!TextUtils.isEmpty(text)) {
            SpanTextHelper.applySpans(binding.etText, postBlockTextItem.getText(context) as Spannable)
            updateTextBlocks(postBlockTextItem)
        } else {
            binding.etText.text.clear()
        }

        // Editability follows the holder's enabled state; the watcher is re-attached only after
        // the text is in place.
        binding.etText.isEnabled = isEnabled()
        binding.etText.isFocusable = isEnabled()
        binding.etText.setTextIsSelectable(isEnabled())
        binding.etText.addTextChangedListener(textWatcher)
        binding.etText.onFocusChangeListener = focusChangeListener
    }

    /**
     * Analytics count focus gains only, but showKeyboard runs on both gain and loss.
     */
    private val focusChangeListener =
        View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                WritePostAnalytics.getInstance().addPostParagraphTap()
            }

            AppUtils.showKeyboard(
                binding.etText
            )
        }

    /**
     * Highlighted blocks get vertical padding only while enabled, plus a background from the
     * theme's colorTransparent attribute; other blocks keep the reset look.
     */
    private fun updateHighlight(postBlockTextItem: PostBlockTextItem) {
        if (postBlockTextItem.isHighlightText()) {
            val textVerticalPadding =
                (if (isEnabled()) context.resources.getDimension(
                    R.dimen.text_block_vertical_highlight_padding
                ) else 0f).toInt()
            binding.etText.setPadding(
                binding.etText.paddingLeft,
                textVerticalPadding,
                binding.etText.paddingRight,
                textVerticalPadding
            )

            binding.etText.setBackgroundColor(
                ContextCompat
                    .getColor(
                        context,
                        AppUtils.resolveAttrResourceId(
                            context,
                            R.attr.colorTransparent
                        )
                    )
            )
        }
    }

    /**
     * BACKGROUND comes from fontChangedRunnable and rebuilds padding and background.
     * REQUEST_FOCUS_START also places the cursor.
     */
    override fun update(item: PostBlockItem, payloads: List<Any>) {
        super.update(item, payloads)
        val postBlockTextItem = item as PostBlockTextItem
        updateTextBlocks(postBlockTextItem)
        if (payloads.contains(CommentPayload.REQUEST_FOCUS)) {
            AppUtils.focusEditText(binding.etText)
        }
        if (payloads.contains(CommentPayload.REQUEST_FOCUS_START)) {
            AppUtils.focusEditTextWithCursor(binding.etText, true)
        }
        if (payloads.contains(CommentPayload.BACKGROUND)) {
            updateBlockView(postBlockTextItem)
        }
    }

    /**
     * Emptiness is judged from the edit text's content, not from the item.
     */
    override fun isEmpty(): Boolean {
        return binding.etText.text.toString().isEmpty()
    }

    override fun setEnabled(enabled: Boolean, fromCreate: Boolean) {
        // Dividers are skipped so they stay disabled. Setting the opposite value first makes the
        // final assignment always a change for the view.
        if (item != null && !(item as PostBlockTextItem).isDivider) {
            binding.etText.isEnabled = !enabled
            binding.etText.isEnabled = enabled
        }
        // The edit text was already toggled above; the remaining steps run only when the holder's
        // own state changes.
        if (isEnabled() == enabled) return
        if (!enabled) binding.etText.setSelection(0)
        super.setEnabled(enabled, fromCreate)
        // Example: disabling caps the block at 4 lines.
        binding.etText.maxLines = if (enabled) Int.MAX_VALUE else MAX_LINES_EDIT_MODE
        if (enabled) {
            binding.vBottomGradient.visibility = View.GONE
        } else {
            // Posted so that lineCount is read after layout. Six lines show the gradient; three
            // hide it.
            binding.etText.post {
                binding.vBottomGradient.visibility = if (binding.etText.lineCount > MAX_LINES_EDIT_MODE) View.VISIBLE else View.GONE
            }
        }

        // Highlight padding depends on the enabled state, so it is recomputed here.
        item?.let { updateHighlight(it as PostBlockTextItem) }
    }

    /**
     * Only highlighted blocks get plain formatting applied; other blocks keep their spans.
     */
    private fun updateTextBlocks(item: PostBlockTextItem) {
        if (item.isHighlightText()) {
            EditTextSpans.applyPlainFormat(binding.etText, true)
        }
    }

    interface TextChangedListener {
        fun onTextBlockChanged(holder: TextBlockHolder?)
    }

    /**
     * splitBlock receives the text after the dashes and this holder's adapter position;
     * onContentReplaced fires when the divider rewrite changed the text.
     */
    interface OnBlockListener {
        fun splitBlock(text: Spannable, pos: Int)
        fun onContentReplaced(pos: Int)
    }

    companion object {
        private const val MAX_LINES_EDIT_MODE = 4
    }
}
