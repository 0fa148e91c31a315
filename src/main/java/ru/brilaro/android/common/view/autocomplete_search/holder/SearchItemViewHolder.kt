/*
 * Displays one search result row: bind stores the item, sets its title and loads its image with a
 * scope icon as the placeholder, while the single click listener reports whichever item was bound
 * last.
 */
package ru.brilaro.android.common.view.autocomplete_search.holder

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import ru.brilaro.android.R
import ru.brilaro.android.common.view.autocomplete_search.SearchListItem
import ru.brilaro.android.common.view.autocomplete_search.SearchScope
import ru.brilaro.android.databinding.ItemAutocompleteSearchBinding

class SearchItemViewHolder constructor(
    val containerView: View,
    onItemClick: (SearchListItem) -> Unit,
) : RecyclerView.ViewHolder(containerView) {

    internal var item: SearchListItem? = null
    private val binding: ItemAutocompleteSearchBinding by viewBinding()

    init {
        // The listener is set once per holder and reads item at tap time, so a recycled row
        // reports its current item, and a tap before any bind does nothing.
        binding.root.setOnClickListener { item?.let { onItemClick(it) } }
    }

    fun bind(item: SearchListItem) {
        this.item = item
        binding.title.setText(item.title)
        val itemIcon = when (item.scope) {
            SearchScope.User -> R.drawable.ic_user
            SearchScope.Tag, SearchScope.Community -> R.drawable.ic_tag
        }

        Glide.with(binding.root)
            .load(item.image)
            .placeholder(itemIcon)
            .into(binding.avatar)

        // Tag results hide the avatar, so only the title shows for them.
        binding.avatar.isVisible = item.scope != SearchScope.Tag
    }
}
