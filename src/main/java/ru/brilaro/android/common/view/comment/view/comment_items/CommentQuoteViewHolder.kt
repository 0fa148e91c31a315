/*
 * Renders a quote block's text into commentQuoteText with tappable links. A full bind always sets
 * the text. A payload update compares the old and new items and sets the text only when its
 * characters differ, so updates that leave the text alone skip the precomputed-text call.
 */
package ru.brilaro.android.common.view.comment.view.comment_items

import android.text.method.LinkMovementMethod
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.R
import ru.brilaro.android.common.android.setPrecomputedText
import ru.brilaro.android.common.view.comment.presentation.CommentBlockItem
import ru.brilaro.android.common.view.universal_adapter.UniversalPayload
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolder
import ru.brilaro.android.databinding.ItemCommentQuoteBinding

class CommentQuoteViewHolder(override val containerView: View) : UniversalViewHolder<CommentBlockItem.Quote>(containerView) {

    override val type: Int get() = R.layout.item_comment_quote

    private val binding: ItemCommentQuoteBinding by viewBinding()

    init {
        // This is set once per holder in init because the movement method stays on the view across
        // rebinds. Link spans need it to react to taps.
        binding.commentQuoteText.movementMethod = LinkMovementMethod.getInstance()
    }


    override fun updateItem(payload: UniversalPayload) {
        val oldItem = payload.oldItem as CommentBlockItem.Quote
        val newItem = payload.newItem as CommentBlockItem.Quote
        // The comparison is made on plain strings, so a change in spans alone, with the same
        // characters, does not re-set the text.
        if (oldItem.text.toString() != newItem.text.toString()) {
            binding.commentQuoteText.setPrecomputedText(newItem.text)
        }
    }

    override fun bindItem(item: CommentBlockItem.Quote) {
        binding.commentQuoteText.setPrecomputedText(item.text)
    }

}
