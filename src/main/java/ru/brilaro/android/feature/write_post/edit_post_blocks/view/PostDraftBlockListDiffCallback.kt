package ru.brilaro.android.feature.write_post.edit_post_blocks.view

import androidx.recyclerview.widget.DiffUtil
import app.media.model.MediaItem2

class PostDraftBlockListDiffCallback : DiffUtil.ItemCallback<MediaItem2>() {

    /**
     * Items of different subtypes are never the same. Only text items compare id. Images and
     * videos match on uri, url or path and progress flags, so a flag change counts as a new item.
     */
    override fun areItemsTheSame(oldItem: MediaItem2, newItem: MediaItem2): Boolean {
        return areTextsTheSame(oldItem, newItem)
                || areImagesTheSame(oldItem, newItem)
                || areMediasTheSame(oldItem, newItem)
    }

    /**
     * Relies on MediaItem2 equals; any differing field triggers a rebind.
     */
    override fun areContentsTheSame(oldItem: MediaItem2, newItem: MediaItem2): Boolean {
        return oldItem == newItem
    }

    private fun areMediasTheSame(oldItem: MediaItem2, newItem: MediaItem2): Boolean {
        if (oldItem is MediaItem2.TextItem && newItem is MediaItem2.TextItem) {
            return oldItem.id == newItem.id && oldItem.text == newItem.text
        }
        return false
    }

    private fun areImagesTheSame(oldItem: MediaItem2, newItem: MediaItem2): Boolean {
        if (oldItem is MediaItem2.ImageItem && newItem is MediaItem2.ImageItem) {
            return oldItem.uri == newItem.uri
                    && oldItem.url == newItem.url
                    && oldItem.isProgress == newItem.isProgress
                    && oldItem.isSuccess == newItem.isSuccess
        }
        return false
    }

    private fun areTextsTheSame(oldItem: MediaItem2, newItem: MediaItem2): Boolean {
        if (oldItem is MediaItem2.VideoItem && newItem is MediaItem2.VideoItem) {
            return oldItem.videoUri == newItem.videoUri
                    && oldItem.videoPath == newItem.videoPath
                    && oldItem.isProgress == newItem.isProgress
                    && oldItem.isSuccess == newItem.isSuccess
        }
        return false
    }
}
