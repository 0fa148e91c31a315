/*
 * Shows tag entries and a progress row in a RecyclerView and diffs updates with
 * TagListItemDiffCallback. The layout resource id doubles as the view type. getItemViewType
 * returns it, onCreateViewHolder inflates it and picks the holder by it, and onBindViewHolder
 * casts the holder to match the item at that position. Clicks reach onItemClick through the tag
 * that the holder last bound.
 */
package ru.brilaro.android.feature.tag_list.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.R
import ru.brilaro.android.databinding.ItemTagNewBinding
import ru.brilaro.android.feature.tag_list.presentation.TagItem

class TagsAdapter(
    private val onItemClick: (TagItem.Tag?) -> Unit = {}
) : ListAdapter<TagItem, RecyclerView.ViewHolder>(TagListItemDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        // The when has no else, so it compiles only while every TagItem subtype is listed here.
        return when (getItem(position)) {
            is TagItem.Tag -> R.layout.item_tag_new
            is TagItem.Progress -> R.layout.item_progress
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LayoutInflater.from(parent.context)
            .inflate(viewType, parent, false)
            .let { view ->
                if (viewType == R.layout.item_tag_new) {
                    TagViewHolder(view, onItemClick)
                } else {
                    ProgressViewHolder(view)
                }
            }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tag = getItem(position)
        when (tag) {
            is TagItem.Tag -> {
                bindTag(holder as TagViewHolder, tag)
            }
            is TagItem.Progress -> {
                bindProgress(holder as ProgressViewHolder, tag)
            }
        }
    }

    private fun bindTag(holder: TagViewHolder, tag: TagItem.Tag) {
        holder.binding.run {
            // Storing the tag lets the click listener, set once in init, report whichever tag this
            // reused holder shows now.
            holder.item = tag
            title.setText(tag.tag)
        }
    }

    private fun bindProgress(holder: ProgressViewHolder, item: TagItem.Progress) {
        holder.item = item
    }

    class TagViewHolder(
        view: View,
        onItemClick: (TagItem.Tag?) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        internal val binding by viewBinding<ItemTagNewBinding>()

        /**
         * Stays null until the first bind, so a click before binding passes null to onItemClick.
         */
        internal var item: TagItem.Tag? = null

        init {
            itemView.setOnClickListener {
                onItemClick(item)
            }
        }
    }

    class ProgressViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        internal var item: TagItem? = null
    }
}
