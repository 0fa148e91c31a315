/*
 * Row holder for a text duplicate, built like the media holder. bind keeps the item for the click
 * listener, renders its text through HtmlRenderer with the post text size dimension, and shows
 * relevance through the duplicates_relevance format string.
 */
package ru.brilaro.android.feature.write_post.duplicates.view.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.R
import ru.brilaro.android.databinding.ItemDuplicateTextNewBinding
import ru.brilaro.android.feature.write_post.duplicates.presentation.DuplicateContent
import ru.brilaro.android.html.HtmlRenderer

internal class DuplicateTextViewHolder(
    val containerView: View,
    val onPostClick: (Int) -> Unit,
) : RecyclerView.ViewHolder(containerView) {

    private val binding by viewBinding(ItemDuplicateTextNewBinding::class.java)
    /**
     * Read at click time by the listener set in init, so it names the post currently bound; it
     * stays null until the first bind.
     */
    internal var item: DuplicateContent.Text? = null

    init {
        containerView.setOnClickListener {
            item?.let { item -> onPostClick(item.postId) }
        }
    }

    fun bind(item: DuplicateContent.Text) {
        this.item = item
        // The text is not set raw: HtmlRenderer.render builds the displayed text from it, given
        // the view's context and the R.dimen.post_text_size id.
        binding.duplicateText.text = HtmlRenderer.render(
            containerView.context,
            item.text,
            true,
            // dimension resource id
            R.dimen.post_text_size,
        )
        // Uses the same format string as the media row, so both row kinds show relevance the same
        // way.
        binding.duplicateRelevance.text = containerView.context.getString(R.string.duplicates_relevance, item.relevance)
    }
}
