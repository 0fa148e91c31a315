/*
 * Binds an expandable comment row: the inner comment view, a clickable post title, and a button
 * that opens or closes an expandable area. First binds and payload updates both go through update,
 * which compares the old and new items. It only touches parts whose fields differ, and with no old
 * item it sets everything. The expansion state lives in the item; a button click reports the
 * flipped state through expandChange and toggles the view at once.
 */
package ru.brilaro.android.common.view.comment.view.comment

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.R
import ru.brilaro.android.common.view.ExpandableItemView
import ru.brilaro.android.common.view.comment.presentation.CommentExpandItem
import ru.brilaro.android.common.view.universal_adapter.UniversalPayload
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolder
import ru.brilaro.android.databinding.ItemCommentExpandBinding

class CommentExpandViewHolder(
    override val containerView: View,
    sharedPool: RecyclerView.RecycledViewPool,
    private val expandChange: (commentId: Int, extended: Boolean) -> Unit,
    private val postTitleClick: (postId: Int) -> Unit
) : UniversalViewHolder<CommentExpandItem>(containerView) {

    private val binding: ItemCommentExpandBinding by viewBinding()

    init {
        // This is set once at construction, so every later bind reuses views from the shared pool.
        binding.commentView.setRecycledViewPool(sharedPool)
    }

    override fun bindItem(item: CommentExpandItem) = update(null, item)

    override fun updateItem(payload: UniversalPayload) {
        update(payload.oldItem as CommentExpandItem, payload.newItem as CommentExpandItem)
    }

    private fun changeExpandIcon(extended: Boolean) {
        val context = binding.root.context
        binding.commentExpandButton.setIcon(
            ContextCompat.getDrawable(context, if (extended) R.drawable.ic_arrow_chevron_up else R.drawable.ic_arrow_chevron_down)
        )
    }

    private fun update(oldItem: CommentExpandItem?, newItem: CommentExpandItem) {
        // True on the first bind or when the holder is reused for another comment; its negation is
        // passed as toggle's second argument below.
        val isNew = oldItem == null || oldItem.commentItem.id != newItem.commentItem.id
        binding.commentView.bindItem(newItem.commentItem)
        // The title text and its click target are reset only when the title text differs.
        if (oldItem == null || oldItem.commentItem.postTitle != newItem.commentItem.postTitle) {
            binding.commentPostTitle.text = newItem.commentItem.postTitle
            binding.commentPostTitle.setOnClickListener {
                postTitleClick(newItem.commentItem.postId)
            }
        }
        if (oldItem == null || oldItem.commentItem.isCanExpand != newItem.commentItem.isCanExpand || oldItem.commentItem.isExpand != newItem.commentItem.isExpand) {
            if (newItem.commentItem.isCanExpand) {
                binding.commentExpand.enableToggle()
                binding.commentExpand.updateListener = object : ExpandableItemView.ExpandableItemUpdateListener {
                    override fun onExpansionProgress(progress: Float) {
                        // The icon flips at the halfway point: at 0.4 the down chevron still
                        // shows, and at 0.6 the up chevron does.
                        val expanded = progress > 0.5f
                        changeExpandIcon(expanded)
                    }
                }
                // Toggling only on a mismatch leaves the view alone when it already matches the
                // item.
                if (newItem.commentItem.isExpand != binding.commentExpand.isExpanded) {
                    binding.commentExpand.toggle(newItem.commentItem.isExpand, !isNew)
                }
                binding.commentExpandButton.setOnClickListener {
                    // The flipped state comes from the item captured when this listener was set. A
                    // later click sees a new state only after a rebind replaces the listener.
                    val extended = !newItem.commentItem.isExpand
                    expandChange(newItem.commentItem.id, extended)
                    binding.commentExpand.toggle(extended)
                }
            } else {
                // A comment that cannot expand loses both the toggle and the click handler, and
                // its button is hidden below.
                binding.commentExpand.disableToggle()
                binding.commentExpandButton.setOnClickListener(null)
            }
            changeExpandIcon(newItem.commentItem.isExpand)
            binding.commentExpandButton.visibility = if (!newItem.commentItem.isCanExpand) View.GONE else View.VISIBLE
        }
    }

    override val type: Int get() = R.layout.item_comment_expand

}
