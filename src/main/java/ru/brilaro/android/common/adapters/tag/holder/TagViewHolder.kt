/*
 * Holds one tag row: bind stores the tag and shows it as the title, and a click anywhere on the
 * row passes the stored tag to the callback.
 */
package ru.brilaro.android.common.adapters.tag.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.databinding.ItemPostTagBinding

class TagViewHolder(val containerView: View, onItemClick: (String) -> Unit) :
    RecyclerView.ViewHolder(containerView) {

    private val binding by viewBinding(ItemPostTagBinding::class.java)

    internal var item: String? = null

    init {
        // The listener is set once and reads item at click time, so it follows rebinding; before
        // the first bind item is null and clicks do nothing.
        containerView.setOnClickListener {
            item?.let { onItemClick(it) }
        }
    }

    fun bind(item: String) {
        this.item = item
        binding.tagTitle.text = item
    }
}
