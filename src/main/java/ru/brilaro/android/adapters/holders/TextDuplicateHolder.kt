/*
 * Shows a read-only copy of a text block: each bind renders the item's HTML into a TextView at the
 * duplicate text size and adds extra line spacing.
 */
package ru.brilaro.android.adapters.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import ru.brilaro.android.R
import ru.brilaro.android.html.HtmlRenderer
import ru.brilaro.android.model.posteditor.Duplicate

class TextDuplicateHolder(parent: ViewGroup) : DuplicateHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.item_text_duplicate_block, parent, false)
) {
    private val tvText: TextView = itemView.findViewById(R.id.tv_text)

    override fun update(item: Duplicate) {
        super.update(item)
        tvText.text = HtmlRenderer.render(context, item.text, true, R.dimen.duplicate_html_size)
        // The multiplier of 1.0 keeps the font's normal spacing and only adds the extra dimension.
        tvText.setLineSpacing(context.resources.getDimension(R.dimen.extra_very_small_spacing), 1.0f)
    }
}
