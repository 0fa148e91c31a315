/*
 * Tells DiffUtil whether two post blocks are the same entry and whether that entry needs
 * redrawing. Identity depends on the block type: Text by its text, Media by videoUrl, Image by
 * url. Blocks of different types never match. Contents are compared with ==, so any changed field
 * causes a rebind. Example: Text("a") edited to Text("b") is not the same item, so DiffUtil treats
 * it as a removal plus an insertion.
 */
package ru.brilaro.android.common.view.post.view.post_blocks

import androidx.recyclerview.widget.DiffUtil
import ru.brilaro.android.common.view.post.presentation.items.PostBlockItem

class PostBlockItemListDiffCallback : DiffUtil.ItemCallback<PostBlockItem>() {

    /**
     * At most one of the three checks can be true, since each requires both items to be of its own
     * type.
     */
    override fun areItemsTheSame(oldItem: PostBlockItem, newItem: PostBlockItem): Boolean =
        areTextTheSame(oldItem, newItem) || areMediaTheSame(oldItem, newItem) || areImageTheSame(oldItem, newItem)

    override fun areContentsTheSame(oldItem: PostBlockItem, newItem: PostBlockItem): Boolean =
        oldItem == newItem

    private fun areMediaTheSame(oldItem: PostBlockItem, newItem: PostBlockItem): Boolean =
        oldItem is PostBlockItem.Media && newItem is PostBlockItem.Media
            && oldItem.videoUrl == newItem.videoUrl

    private fun areImageTheSame(oldItem: PostBlockItem, newItem: PostBlockItem): Boolean =
        oldItem is PostBlockItem.Image && newItem is PostBlockItem.Image
            && oldItem.url == newItem.url

    private fun areTextTheSame(oldItem: PostBlockItem, newItem: PostBlockItem): Boolean =
        oldItem is PostBlockItem.Text && newItem is PostBlockItem.Text
            && oldItem.text == newItem.text
}
