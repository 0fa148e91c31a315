/*
 * Shows comment attachments in a RecyclerView. CommentAttachmentListDiffCallback decides which
 * rows changed, and each row is a CommentAttachmentHolder that passes its remove tap back through
 * onRemoved.
 */
package ru.brilaro.android.feature.write_comment.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.brilaro.android.R
import ru.brilaro.android.feature.write_comment.presentation.CommentAttachment
import ru.brilaro.android.feature.write_comment.view.holder.CommentAttachmentHolder

internal class CommentAttachmentListAdapter(
    private val onRemoved: (CommentAttachment) -> Unit
) : ListAdapter<CommentAttachment, RecyclerView.ViewHolder>(CommentAttachmentListDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val assetItem = getItem(position)
        (holder as CommentAttachmentHolder).bind(assetItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type is the layout resource id itself, so it can be inflated directly. Passing
        // false leaves attaching the row view to RecyclerView.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return CommentAttachmentHolder(view, onRemoved)
    }

    /**
     * Every position reports the same layout, so every holder is a CommentAttachmentHolder and the
     * cast in onBindViewHolder holds.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.item_comment_attachment
    }

}
