package ru.brilaro.android.feature.write_comment.view

import androidx.recyclerview.widget.DiffUtil
import ru.brilaro.android.feature.write_comment.presentation.CommentAttachment

/**
 * An attachment is the same item while its url is; any other difference is a content change.
 */
internal class CommentAttachmentListDiffCallback : DiffUtil.ItemCallback<CommentAttachment>() {

    override fun areItemsTheSame(oldItem: CommentAttachment, newItem: CommentAttachment): Boolean =
        oldItem.url == newItem.url

    override fun areContentsTheSame(oldItem: CommentAttachment, newItem: CommentAttachment): Boolean =
        oldItem == newItem
}
