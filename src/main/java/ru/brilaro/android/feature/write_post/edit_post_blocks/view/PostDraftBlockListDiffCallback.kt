/*
 * Tells ListAdapter's DiffUtil whether two PostDraftBlockItems are the same block and whether
 * their content changed. Items of different subtypes never match: each private helper checks one
 * subtype pair and returns false for anything else, and areItemsTheSame is true if any helper is.
 */
package ru.brilaro.android.feature.write_post.edit_post_blocks.view

import androidx.recyclerview.widget.DiffUtil
import app.media.model.PostDraftBlockItem

class PostDraftBlockListDiffCallback : DiffUtil.ItemCallback<PostDraftBlockItem>() {

    override fun areItemsTheSame(oldItem: PostDraftBlockItem, newItem: PostDraftBlockItem): Boolean {
        return areTextsTheSame(oldItem, newItem)
                || areImagesTheSame(oldItem, newItem)
                || areMediasTheSame(oldItem, newItem)
    }

    /**
     * Relies on PostDraftBlockItem equals; any differing field triggers a rebind.
     */
    override fun areContentsTheSame(oldItem: PostDraftBlockItem, newItem: PostDraftBlockItem): Boolean {
        return oldItem == newItem
    }

    /**
     * Despite its name, this compares TextItem pairs, and it requires both the same id and the
     * same text.
     */
    private fun areMediasTheSame(oldItem: PostDraftBlockItem, newItem: PostDraftBlockItem): Boolean {
        if (oldItem is PostDraftBlockItem.TextItem && newItem is PostDraftBlockItem.TextItem) {
            return oldItem.id == newItem.id && oldItem.text == newItem.text
        }
        return false
    }

    private fun areImagesTheSame(oldItem: PostDraftBlockItem, newItem: PostDraftBlockItem): Boolean {
        // Image identity compares uri, url and both upload flags but not id, so a change in
        // isProgress or isSuccess makes DiffUtil treat the image as removed and reinserted rather
        // than rebound.
        if (oldItem is PostDraftBlockItem.ImageItem && newItem is PostDraftBlockItem.ImageItem) {
            return oldItem.uri == newItem.uri
                    && oldItem.url == newItem.url
                    && oldItem.isProgress == newItem.isProgress
                    && oldItem.isSuccess == newItem.isSuccess
        }
        return false
    }

    private fun areTextsTheSame(oldItem: PostDraftBlockItem, newItem: PostDraftBlockItem): Boolean {
        // Despite its name, this compares VideoItem pairs by uri, path and upload flags, not by
        // id. A video whose upload state changes is therefore also treated as a different item.
        if (oldItem is PostDraftBlockItem.VideoItem && newItem is PostDraftBlockItem.VideoItem) {
            return oldItem.videoUri == newItem.videoUri
                    && oldItem.videoPath == newItem.videoPath
                    && oldItem.isProgress == newItem.isProgress
                    && oldItem.isSuccess == newItem.isSuccess
        }
        return false
    }
}
