/*
 * Shows duplicate posts in a RecyclerView, choosing a text row or a media row for each item and
 * reporting taps as a post id through onPostClick. The view type is the row's layout resource id,
 * so getItemViewType, onCreateViewHolder and onBindViewHolder must agree. The type picked for an
 * item decides which layout is inflated and which holder class the bind step casts to. List
 * updates are diffed by DuplicateListDiffCallback.
 */
package ru.brilaro.android.feature.write_post.duplicates.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.brilaro.android.R
import ru.brilaro.android.feature.write_post.duplicates.presentation.DuplicateContent
import ru.brilaro.android.feature.write_post.duplicates.view.holder.DuplicateMediaViewHolder
import ru.brilaro.android.feature.write_post.duplicates.view.holder.DuplicateTextViewHolder

internal class DuplicateListAdapter(
    private val onPostClick: (Int) -> Unit,
) : ListAdapter<DuplicateContent, RecyclerView.ViewHolder>(DuplicateListDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is already a layout id from getItemViewType, so it is inflated directly with no
        // lookup table.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // Every type other than the media layout gets a text holder, which is correct only while
        // getItemViewType returns just these two layouts.
        return if (viewType == R.layout.item_duplicate_media) {
            DuplicateMediaViewHolder(containerView = view, onPostClick = onPostClick)
        } else {
            DuplicateTextViewHolder(containerView = view, onPostClick = onPostClick)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The casts hold because the holder was created for this same item's view type.
        if (item is DuplicateContent.Text) {
            (holder as DuplicateTextViewHolder).bind(item)
        } else if (item is DuplicateContent.Media) {
            (holder as DuplicateMediaViewHolder).bind(item)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so a new DuplicateContent subtype must be given a layout
        // here.
        return when (getItem(position)) {
            is DuplicateContent.Text -> R.layout.item_duplicate_text_new
            is DuplicateContent.Media -> R.layout.item_duplicate_media
        }
    }
}
