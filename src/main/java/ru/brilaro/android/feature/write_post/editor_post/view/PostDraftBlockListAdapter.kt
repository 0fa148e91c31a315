/*
 * Shows draft blocks in a RecyclerView, using the layout resource id as the view type.
 * getItemViewType picks an id from the block's subtype, onCreateViewHolder inflates that same id
 * and builds the matching holder, and onBindViewHolder casts the holder back by the item's
 * subtype. The three `when` blocks must agree, because a mismatch makes the cast in
 * onBindViewHolder throw ClassCastException. Lists are updated through ListAdapter, which diffs
 * them with PostDraftBlockListDiffCallback.
 */
package ru.brilaro.android.feature.write_post.editor_post.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.media.model.PostDraftBlockItem
import ru.brilaro.android.R
import ru.brilaro.android.feature.write_post.editor_post.view.holder.PostDraftBlockImageViewHolder
import ru.brilaro.android.feature.write_post.editor_post.view.holder.PostDraftBlockMediaViewHolder
import ru.brilaro.android.feature.write_post.editor_post.view.holder.PostDraftBlockTextViewHolder

/**
 * Lists draft blocks; each PostDraftBlockItem subtype gets its own layout and holder, and the callbacks
 * are handed to holders when they are created.
 */
internal class PostDraftBlockListAdapter(
    private val onTextChanged: (id: String, text: String) -> Unit = { _, _ -> },
    private val onImageRetryClick: (item: PostDraftBlockItem.ImageItem) -> Unit,
    private val onVideoRetryClick: (item: PostDraftBlockItem.VideoItem) -> Unit,
) : ListAdapter<PostDraftBlockItem, RecyclerView.ViewHolder>(PostDraftBlockListDiffCallback()) {

    // This is an expression `when` with no else branch, so a new PostDraftBlockItem subtype will
    // not compile here until it is given a layout.
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is PostDraftBlockItem.TextItem -> R.layout.item_draft_text
            is PostDraftBlockItem.ImageItem -> R.layout.item_draft_image
            is PostDraftBlockItem.VideoItem -> R.layout.item_draft_media
        }

    // RecyclerView only hands this method a holder created for the position's view type, so each
    // cast holds while getItemViewType and onCreateViewHolder stay paired.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is PostDraftBlockItem.ImageItem -> (holder as PostDraftBlockImageViewHolder).bind(item)
            is PostDraftBlockItem.TextItem -> (holder as PostDraftBlockTextViewHolder).bind(item)
            is PostDraftBlockItem.VideoItem -> (holder as PostDraftBlockMediaViewHolder).bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to its parent itself.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // Any viewType that is not one of the three draft layouts falls through to a text holder.
        return when (viewType) {
            R.layout.item_draft_image -> PostDraftBlockImageViewHolder(view, onImageRetryClick)
            R.layout.item_draft_text -> PostDraftBlockTextViewHolder(view, onTextChanged)
            R.layout.item_draft_media -> PostDraftBlockMediaViewHolder(view, onVideoRetryClick)
            else -> PostDraftBlockTextViewHolder(view, onTextChanged)
        }
    }
}
