/*
 * Tells the adapter's diffing whether two media blocks are the same entry and whether that entry's
 * content changed.
 */
package ru.brilaro.android.common.view.comment.view.comment_items

import ru.brilaro.android.common.view.comment.presentation.CommentBlockItem
import ru.brilaro.android.common.view.universal_adapter.UniversalDiffCallback

class CommentMediaDiffCallback : UniversalDiffCallback<CommentBlockItem.Media>() {

    /**
     * Videos match by videoUrl and gifs by url. A video never matches a gif. Because && binds
     * tighter than ||, two Gif items with equal urls give false || true, which is true.
     */
    override fun itemsTheSame(oldItem: CommentBlockItem.Media, newItem: CommentBlockItem.Media): Boolean =
        oldItem is CommentBlockItem.Media.Video
                && newItem is CommentBlockItem.Media.Video
                && oldItem.videoUrl == newItem.videoUrl ||
                oldItem is CommentBlockItem.Media.Gif
                && newItem is CommentBlockItem.Media.Gif
                && oldItem.url == newItem.url

    /**
     * Content equality relies on the items' own equals, so any difference it detects triggers a
     * rebind.
     */
    override fun contentsTheSame(oldItem: CommentBlockItem.Media, newItem: CommentBlockItem.Media): Boolean =
        oldItem == newItem

    /**
     * Any two Media items pass, whatever their subtype, so a Video and a Gif get past this check
     * and are then told apart by itemsTheSame.
     */
    override fun isTypeEquals(oldItem: Any, newItem: Any): Boolean =
        oldItem is CommentBlockItem.Media && newItem is CommentBlockItem.Media

}
