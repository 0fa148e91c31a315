/*
 * Shows a draft's blocks in a RecyclerView, with one item layout for each PostDraftBlockItem
 * subtype. getItemViewType returns the layout resource id itself, onCreateViewHolder inflates that
 * id and builds the matching holder, and onBindViewHolder casts the holder back by item subtype.
 * These three mappings must stay in step or the cast fails. Every holder gets the delete and drag
 * callbacks, and list updates are diffed with PostDraftBlockListDiffCallback.
 */
package ru.brilaro.android.feature.write_post.edit_post_blocks.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.media.model.PostDraftBlockItem
import ru.brilaro.android.R
import ru.brilaro.android.feature.write_post.edit_post_blocks.view.holder.PostDraftBlockImageViewHolder
import ru.brilaro.android.feature.write_post.edit_post_blocks.view.holder.PostDraftBlockMediaViewHolder
import ru.brilaro.android.feature.write_post.edit_post_blocks.view.holder.PostDraftBlockTextViewHolder

class PostDraftBlockListAdapter(
    private val onBlockDeleted: (blockId: String) -> Unit,
    private val onBlockDragged: (RecyclerView.ViewHolder) -> Unit
) : ListAdapter<PostDraftBlockItem, RecyclerView.ViewHolder>(PostDraftBlockListDiffCallback()) {

    /**
     * Using the layout id as the view type lets onCreateViewHolder inflate it directly. Because
     * this when is an expression with no else, a new PostDraftBlockItem subtype will not compile
     * until it is given a layout here.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is PostDraftBlockItem.ImageItem -> R.layout.carousel_item_image
            is PostDraftBlockItem.TextItem -> R.layout.carousel_item_text
            is PostDraftBlockItem.VideoItem -> R.layout.carousel_item_video
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (item) {
            is PostDraftBlockItem.TextItem -> {
                // This cast holds only while text items map to carousel_item_text and that layout
                // maps to PostDraftBlockTextViewHolder.
                val h = holder as PostDraftBlockTextViewHolder
                h.bind(item)
            }

            is PostDraftBlockItem.VideoItem -> {
                val h = holder as PostDraftBlockMediaViewHolder
                h.bind(item)
            }

            is PostDraftBlockItem.ImageItem -> {
                val h = holder as PostDraftBlockImageViewHolder
                h.bind(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches item views itself.
        val view = inflater.inflate(viewType, parent, false)
        // Any view type not listed falls back to a text holder.
        return when (viewType) {
            R.layout.carousel_item_text -> PostDraftBlockTextViewHolder(
                view,
                onBlockDeleted,
                onBlockDragged
            )

            R.layout.carousel_item_video -> PostDraftBlockMediaViewHolder(
                view,
                onBlockDeleted,
                onBlockDragged
            )

            R.layout.carousel_item_image -> PostDraftBlockImageViewHolder(
                view,
                onBlockDeleted,
                onBlockDragged
            )

            else -> PostDraftBlockTextViewHolder(view, onBlockDeleted, onBlockDragged)
        }
    }
}
