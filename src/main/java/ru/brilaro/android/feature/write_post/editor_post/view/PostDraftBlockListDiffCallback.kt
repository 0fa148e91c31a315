/*
 * Tells ListAdapter which old and new draft blocks are the same entry and whether an entry
 * changed. A text block is the same entry when the subtype and id match. Image and video blocks
 * must also match on isProgress and isSuccess, so an upload status change counts as removing one
 * entry and inserting another, not as an in-place update. Content is compared with ==.
 */
package ru.brilaro.android.feature.write_post.editor_post.view

import androidx.recyclerview.widget.DiffUtil
import app.media.model.PostDraftBlockItem

internal class PostDraftBlockListDiffCallback :
    DiffUtil.ItemCallback<PostDraftBlockItem>() {

    /**
     * Example: an ImageItem with id "a" that goes from isProgress true to false fails
     * areImagesTheSame, so DiffUtil removes the old row and inserts a new one. Each helper checks
     * both subtypes first, so items of different kinds are never the same.
     */
    override fun areItemsTheSame(oldItem: PostDraftBlockItem, newItem: PostDraftBlockItem): Boolean =
        areTextsTheSame(oldItem, newItem) ||
            areImagesTheSame(oldItem, newItem) ||
            areMediasTheSame(oldItem, newItem)

    /**
     * Relies on PostDraftBlockItem equality.
     */
    override fun areContentsTheSame(
        oldItem: PostDraftBlockItem,
        newItem: PostDraftBlockItem,
    ): Boolean = oldItem == newItem

    private fun areImagesTheSame(oldItem: PostDraftBlockItem, newItem: PostDraftBlockItem): Boolean =
        oldItem is PostDraftBlockItem.ImageItem &&
            newItem is PostDraftBlockItem.ImageItem &&
            oldItem.id == newItem.id &&
            oldItem.isProgress == newItem.isProgress &&
            oldItem.isSuccess == newItem.isSuccess

    private fun areMediasTheSame(oldItem: PostDraftBlockItem, newItem: PostDraftBlockItem): Boolean =
        oldItem is PostDraftBlockItem.VideoItem &&
            newItem is PostDraftBlockItem.VideoItem &&
            oldItem.id == newItem.id &&
            oldItem.isProgress == newItem.isProgress &&
            oldItem.isSuccess == newItem.isSuccess

    private fun areTextsTheSame(oldItem: PostDraftBlockItem, newItem: PostDraftBlockItem): Boolean =
        oldItem is PostDraftBlockItem.TextItem &&
            newItem is PostDraftBlockItem.TextItem &&
            oldItem.id == newItem.id
}
