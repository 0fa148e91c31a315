package ru.brilaro.android.feature.write_post.editor_post.view

import androidx.recyclerview.widget.DiffUtil
import app.media.model.MediaItem2

internal class PostDraftBlockListDiffCallback :
    DiffUtil.ItemCallback<MediaItem2>() {

    /**
     * Same subtype and id are required; for images and videos the progress and success flags must
     * match too, so a status change counts as a different item, not a content change.
     */
    override fun areItemsTheSame(oldItem: MediaItem2, newItem: MediaItem2): Boolean =
        areTextsTheSame(oldItem, newItem) ||
            areImagesTheSame(oldItem, newItem) ||
            areMediasTheSame(oldItem, newItem)

    /**
     * Relies on MediaItem2 equality.
     */
    override fun areContentsTheSame(
        oldItem: MediaItem2,
        newItem: MediaItem2,
    ): Boolean = oldItem == newItem

    private fun areImagesTheSame(oldItem: MediaItem2, newItem: MediaItem2): Boolean =
        oldItem is MediaItem2.ImageItem &&
            newItem is MediaItem2.ImageItem &&
            oldItem.id == newItem.id &&
            oldItem.isProgress == newItem.isProgress &&
            oldItem.isSuccess == newItem.isSuccess

    private fun areMediasTheSame(oldItem: MediaItem2, newItem: MediaItem2): Boolean =
        oldItem is MediaItem2.VideoItem &&
            newItem is MediaItem2.VideoItem &&
            oldItem.id == newItem.id &&
            oldItem.isProgress == newItem.isProgress &&
            oldItem.isSuccess == newItem.isSuccess

    private fun areTextsTheSame(oldItem: MediaItem2, newItem: MediaItem2): Boolean =
        oldItem is MediaItem2.TextItem &&
            newItem is MediaItem2.TextItem &&
            oldItem.id == newItem.id
}
