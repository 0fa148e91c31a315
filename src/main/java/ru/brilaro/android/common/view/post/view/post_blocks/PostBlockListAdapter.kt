/*
 * Displays a post's blocks in a RecyclerView and updates them through DiffUtil. The layout
 * resource ids also serve as view types. getItemViewType, onCreateViewHolder and onBindViewHolder
 * therefore have to use the same mapping. URL taps go to text holders and item taps go to media
 * and image holders. Both handlers ignore taps unless the caller supplies its own.
 */
package ru.brilaro.android.common.view.post.view.post_blocks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.brilaro.android.R
import ru.brilaro.android.common.view.post.presentation.items.PostBlockItem
import ru.brilaro.android.common.view.post.view.post_blocks.holder.PostBlockImageViewHolder
import ru.brilaro.android.common.view.post.view.post_blocks.holder.PostBlockMediaViewHolder
import ru.brilaro.android.common.view.post.view.post_blocks.holder.PostBlockTextViewHolder

internal class PostBlockListAdapter(
    private val onUrlClick: (String) -> Unit = NoOpUrlClickHandler,
    private val onItemClick: (PostBlockItem) -> Unit = NoOpItemClickHandler
) : ListAdapter<PostBlockItem, RecyclerView.ViewHolder>(PostBlockItemListDiffCallback()) {

    /**
     * The layout id returned here is the same value onCreateViewHolder inflates directly.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is PostBlockItem.Text -> R.layout.item_post_block_text
        is PostBlockItem.Media -> R.layout.item_post_block_media
        is PostBlockItem.Image -> R.layout.item_post_block_image
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast matches the holder created for this item's view type, because the type comes
        // from the same block kind.
        when (val item = getItem(position)) {
            is PostBlockItem.Text -> (holder as PostBlockTextViewHolder).bind(item)
            is PostBlockItem.Media -> (holder as PostBlockMediaViewHolder).bind(item)
            is PostBlockItem.Image -> (holder as PostBlockImageViewHolder).bind(item)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The parent supplies layout params, and attachToRoot is false because RecyclerView adds
        // the view itself.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)

        return when (viewType) {
            R.layout.item_post_block_text -> PostBlockTextViewHolder(view, onUrlClick)
            R.layout.item_post_block_media -> PostBlockMediaViewHolder(view, onItemClick)
            R.layout.item_post_block_image -> PostBlockImageViewHolder(view, onItemClick)
            // Unknown view types fall back to a text block
            else -> PostBlockTextViewHolder(view, onUrlClick)
        }
    }

    /**
     * Default that ignores URL taps; a single shared object serves every adapter built without a
     * handler.
     */
    private object NoOpUrlClickHandler : (String) -> Unit {
        override fun invoke(url: String) {}
    }

    private object NoOpItemClickHandler : (PostBlockItem) -> Unit {
        override fun invoke(item: PostBlockItem) {}
    }
}
