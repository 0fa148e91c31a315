package ru.brilaro.android.feature.write_post.editor_post.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.media.model.MediaItem2
import ru.brilaro.android.R
import ru.brilaro.android.feature.write_post.editor_post.view.holder.PostDraftBlockImageViewHolder
import ru.brilaro.android.feature.write_post.editor_post.view.holder.PostDraftBlockMediaViewHolder
import ru.brilaro.android.feature.write_post.editor_post.view.holder.PostDraftBlockTextViewHolder

/**
 * Lists draft blocks; each MediaItem2 subtype gets its own layout and holder, and the callbacks
 * are handed to holders when they are created.
 */
internal class PostDraftBlockListAdapter(
    private val onTextChanged: (id: String, text: String) -> Unit = { _, _ -> },
    private val onImageRetryClick: (item: MediaItem2.ImageItem) -> Unit,
    private val onVideoRetryClick: (item: MediaItem2.VideoItem) -> Unit,
) : ListAdapter<MediaItem2, RecyclerView.ViewHolder>(PostDraftBlockListDiffCallback()) {

    // The layout id doubles as the view type.
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is MediaItem2.TextItem -> R.layout.item_draft_text
            is MediaItem2.ImageItem -> R.layout.item_draft_image
            is MediaItem2.VideoItem -> R.layout.item_draft_media
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold only while getItemViewType maps each subtype to the layout that
        // onCreateViewHolder turns into the matching holder; changing one side alone throws
        // ClassCastException.
        when (val item = getItem(position)) {
            is MediaItem2.ImageItem -> (holder as PostDraftBlockImageViewHolder).bind(item)
            is MediaItem2.TextItem -> (holder as PostDraftBlockTextViewHolder).bind(item)
            is MediaItem2.VideoItem -> (holder as PostDraftBlockMediaViewHolder).bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is a layout id, so it is inflated directly.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.item_draft_image -> PostDraftBlockImageViewHolder(view, onImageRetryClick)
            R.layout.item_draft_text -> PostDraftBlockTextViewHolder(view, onTextChanged)
            R.layout.item_draft_media -> PostDraftBlockMediaViewHolder(view, onVideoRetryClick)
            else -> PostDraftBlockTextViewHolder(view, onTextChanged)
        }
    }
}
