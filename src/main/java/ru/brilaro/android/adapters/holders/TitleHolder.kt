/*
 * Binds an editable post title to a TextWrapper and writes edits back into it. Each edit stores
 * the text in the item, notifies the text-change listener with null, and reports header analytics
 * when the text is non-empty; gaining focus reports a tap. When the title is disabled, the field
 * is disabled, the clear button is hidden, and a click zone is shown that forwards clicks to the
 * optional title listener. A REQUEST_FOCUS payload moves focus to the field.
 */
package ru.brilaro.android.adapters.holders

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.briletec.adapters.BaseBindingHolder
import ru.brilaro.android.databinding.ItemTitleBinding
import ru.brilaro.android.model.TextWrapper
import ru.brilaro.android.model.managers.WritePostAnalytics
import ru.brilaro.android.screens.CommentPayload
import ru.brilaro.android.utils.AppUtils
import ru.brilaro.android.utils.SpanTextHelper

class TitleHolder(parent: ViewGroup,
                  private val textChangedListener: TextBlockHolder.TextChangedListener,
                  private val titleClickListener: TitleClickListener?
) : BaseBindingHolder<TextWrapper, ItemTitleBinding>(
    ItemTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)) {

    private val textWatcher = object: TextWatcher {
        override fun afterTextChanged(editable: Editable) {
            if (!TextUtils.isEmpty(editable)) {
                WritePostAnalytics.getInstance().addPostHeaderDone()
            }

            item?.text = editable.toString()
            textChangedListener.onTextBlockChanged(null)
        }

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
    }

    private val focusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            WritePostAnalytics.getInstance().addPostHeaderTap()
        }
    }



    override fun update(item: TextWrapper) {
        super.update(item)
        with(binding) {
            postTitle.isEnabled = item.isTitleEnabled
            // The watcher is detached while the HTML-derived, trimmed text is set, so this
            // programmatic change neither writes back to the item nor reports analytics; it is
            // attached again afterwards.
            postTitle.removeTextChangedListener(textWatcher)
            postTitle.setText(SpanTextHelper.trimWhitespace(AppUtils.fromHtml(item.text)))
            postTitle.addTextChangedListener(textWatcher)
            postTitle.onFocusChangeListener = focusChangeListener
            clearTitle.visibility = if (item.isTitleEnabled) View.VISIBLE else View.GONE
            clearTitle.setOnClickListener {
                // Clearing goes through the watcher, so the item text becomes empty and the
                // listener is notified.
                postTitle.setText("")
            }
            titleClickZone.visibility = if (item.isTitleEnabled) View.GONE else View.VISIBLE
            titleClickZone.setOnClickListener {
                // Checked again at click time against the item bound in this update.
                if (!item.isTitleEnabled) {
                    titleClickListener?.onTitleClick()
                }
            }
        }
    }

    override fun update(item: TextWrapper, payloads: List<Any>) {
        super.update(item, payloads)
        if (payloads.contains(CommentPayload.REQUEST_FOCUS)) {
            AppUtils.focusEditText(binding.postTitle)
        }
    }

    interface TitleClickListener {
        fun onTitleClick()
    }
}
