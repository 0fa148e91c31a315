/*
 * Binds a media block to item_comment_media by branching on whether it is a video or a gif. Both
 * branches load an image into commentMediaPreview, scaled by the thumbnail size, set the play
 * button's visibility and fill mediaInfoView. Videos pass their source name, duration, mute flag
 * and site-file flag. Gifs pass their byte size. The gif branch reads the autoplay preference from
 * Settings at every bind.
 */
package ru.brilaro.android.common.view.comment.view.comment_items

import android.view.View
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.R
import ru.brilaro.android.common.android.loadImageScaledToWidth
import ru.brilaro.android.common.utils.getVideoSourceName
import ru.brilaro.android.common.view.comment.presentation.CommentBlockItem
import ru.brilaro.android.common.view.universal_adapter.UniversalViewHolder
import ru.brilaro.android.databinding.ItemCommentMediaBinding
import ru.brilaro.android.model.managers.Settings

class CommentMediaViewHolder(override val containerView: View) : UniversalViewHolder<CommentBlockItem.Media>(containerView) {

    override val type: Int get() = R.layout.item_comment_media

    private val binding: ItemCommentMediaBinding by viewBinding()

    override fun bindItem(item: CommentBlockItem.Media) {
        // A Media item that is neither Video nor Gif changes no view, so it keeps whatever the
        // previous bind of this holder set.
        if (item is CommentBlockItem.Media.Video) {
            binding.commentMediaPreview.loadImageScaledToWidth(item.previewUrl, item.thumbnailWidth, item.thumbnailHeight)
            binding.playMediaBtn.isVisible = true
            // The source name comes from the video URL and the holder's context, and the duration
            // is widened to Long.
            binding.mediaInfoView.setPlayerInfo(
                getVideoSourceName(containerView.context, item.videoUrl),
                item.duration.toLong()
            )
            binding.mediaInfoView.show(
                videoMuted = item.isMuted,
                isBrilaroSource = item.isSiteFile
            )
        } else if (item is CommentBlockItem.Media.Gif) {
            val settings = Settings.getInstance()
            // Autoplay decides which image is loaded and whether the play button shows. For
            // example, with autoplay off the static previewUrl loads and the button is visible.
            // With it on the full gif url loads and the button is hidden.
            val isGifPlaying = settings.isAutoplayGif()

            binding.commentMediaPreview.loadImageScaledToWidth(
                url = if (isGifPlaying) item.url else item.previewUrl,
                imageWidth = item.thumbnailWidth,
                imageHeight = item.thumbnailHeight
            )
            binding.playMediaBtn.isVisible = !isGifPlaying
            // The gif's byte count is widened to Long for the info view.
            binding.mediaInfoView.setGifInfo(item.gifByte.toLong())
        }

    }

}
