/*
 * Adapts a list of tag chips plus an add-tag entry for a RecyclerView, with
 * ChipsTagListDiffCallback diffing each update. The view type is the layout resource id, so
 * onCreateViewHolder inflates it directly and picks the holder from it, and the casts in
 * onBindViewHolder depend on that pairing.
 */
package ru.brilaro.android.common.view.chips

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.brilaro.android.R
import ru.brilaro.android.feature.write_post.settings_post.view.holder.TagInputViewHolder

class ChipsTagListAdapter constructor(
    private val onRemoveClick: (ChipsTagItem.TagItem) -> Unit = {},
    private val onAddTagClick: () -> Unit = {},
) : ListAdapter<ChipsTagItem, RecyclerView.ViewHolder>(ChipsTagListDiffCallback()) {

    override fun getItemViewType(position: Int) =
        when (getItem(position)) {
            is ChipsTagItem.TagItem -> R.layout.item_tag_chips_new
            is ChipsTagItem.TagInputItem -> R.layout.item_tag_input
        }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder type matches the item type because both come from getItemViewType for this
        // position.
        val item = getItem(position)
        when (item) {
            is ChipsTagItem.TagItem -> (holder as ChipsTagViewHolder).bind(item)
            // The input holder has no data to bind
            is ChipsTagItem.TagInputItem -> (holder as TagInputViewHolder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(viewType, parent, false)
        // Any view type other than the chip layout gets the input holder with onAddTagClick, and
        // chips get onRemoveClick.
        return if (viewType == R.layout.item_tag_chips_new) {
            ChipsTagViewHolder(view, onRemoveClick)
        } else {
            TagInputViewHolder(view, onAddTagClick)
        }
    }
}
