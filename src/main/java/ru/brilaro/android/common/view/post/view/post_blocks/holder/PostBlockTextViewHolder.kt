/*
 * Renders a text post block from HTML into a TextView and forwards link taps to onUrlClick. Unlike
 * the image and media holders, it has no click listener on the whole row; only URLs inside the
 * text are clickable.
 */
package ru.brilaro.android.common.view.post.view.post_blocks.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.R
import ru.brilaro.android.common.view.post.presentation.items.PostBlockItem
import ru.brilaro.android.databinding.ItemTextBinding
import ru.brilaro.android.html.HtmlRenderer

class PostBlockTextViewHolder(
    val containerView: View,
    val onUrlClick: (String) -> Unit
) : RecyclerView.ViewHolder(containerView) {

    internal var item: PostBlockItem.Text? = null

    private val binding by viewBinding(ItemTextBinding::class.java)

    fun bind(item: PostBlockItem.Text) {
        this.item = item
        // The text size comes from the post_text_size dimension. The render callback gets two
        // values, and only the URL is passed on. The result is trimmed so leading or trailing
        // whitespace from the markup adds no blank space to the row.
        binding.tvText.text = HtmlRenderer
            .render(
                binding.root.context,
                item.text,
                true,
                R.dimen.post_text_size,
                HtmlRenderer.HtmlMode.NO,
                null,
            ) { url, _ ->
                onUrlClick(url)
            }
            .trim()
    }
}
