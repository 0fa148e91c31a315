/*
 * Renders one media block (an image or a video) in the post editor's block list from a
 * PostBlockPreviewItem: the thumbnail, a progress ring, a duration label and an error marker.
 * update applies all of these. updateProgress only swaps in a fresh progress drawable. Tapping the
 * thumbnail sends a local broadcast carrying this row's adapter position, so a listener can act on
 * the block. startAnim hides the duration label and endAnim shows it again for non-images.
 */
package ru.brilaro.android.adapters.holders

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.OvershootInterpolator
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import animation.SimpleAnimationListener
import by.kirich1409.viewbindingdelegate.viewBinding
import com.briletec.controls.ProgressDrawable
import ru.brilaro.android.R
import ru.brilaro.android.adapters.BlocksAdapter
import ru.brilaro.android.databinding.ItemPreviewBlockBinding
import ru.brilaro.android.model.posteditor.PostBlockImageItem
import ru.brilaro.android.model.posteditor.PostBlockItem
import ru.brilaro.android.model.posteditor.PostBlockPreviewItem
import ru.brilaro.android.model.posteditor.PostBlockType
import ru.brilaro.android.utils.AppUtils
import ru.brilaro.android.utils.ImageRequest
import ru.brilaro.android.utils.MediaUtils

class PreviewBlockHolder(
    parent: ViewGroup,
    globalInfo: BlocksAdapter.BlocksGlobalInfo,
    actionsListener: BlockHolder.ActionsListener
) : BlockHolder(
    ItemPreviewBlockBinding.inflate(LayoutInflater.from(parent.context), parent, false).root,
    globalInfo,
    actionsListener
) {

    private val binding: ItemPreviewBlockBinding by viewBinding(ItemPreviewBlockBinding::class.java)

    /**
     * Reads item when the tap happens, so it acts on whichever block is bound then; with no bound
     * item the tap does nothing.
     */
    private val clickListener = View.OnClickListener {
        if (item != null) {
            // Any type other than IMAGE, not only video, gets the video action id.
            val action = if (item!!.type == PostBlockType.IMAGE)
                R.id.actionAddDateImage
            else
                R.id.actionAddDateVideo

            // The index is bindingAdapterPosition, which is RecyclerView.NO_POSITION (-1) while
            // the holder is not attached to an adapter position.
            val intent = Intent("ru.brilaro.android.adapters.holders.TextBlockHolder.ACTION_ADD_BLOCK")
                .putExtra("index", bindingAdapterPosition)
                .putExtra("action", action)
                .putExtra("update", true)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }

    /**
     * Assigned in init, so it is set before any other method can read it.
     */
    private lateinit var progress: ProgressDrawable

    init {
        progress = ProgressDrawable(binding.vProgress)
        // Starts empty until update applies the item's real progress.
        progress.setProgress(0f)
        binding.vProgress.setImageDrawable(progress)
        binding.ivImage.setOnClickListener(clickListener)
    }

    override fun endAnim() {
        super.endAnim()
        if (item != null) {
            // This cast throws ClassCastException if a bound item is not a PostBlockPreviewItem.
            val item = item as PostBlockPreviewItem
            // Restores the label that startAnim hid, but only for non-image items.
            binding.tvInfo.visibility = if (item.isImage) View.GONE else View.VISIBLE
        }
    }

    override fun setEnabled(enabled: Boolean, animated: Boolean) {
        // When the state is unchanged, this return skips both the base call and the clickable
        // toggle.
        if (isEnabled() == enabled) {
            return
        }
        super.setEnabled(enabled, animated)
        binding.ivImage.isClickable = enabled
    }

    override fun startAnim() {
        super.startAnim()
        binding.tvInfo.visibility = View.GONE
    }

    fun updateProgress() {
        if (item != null) {
            binding.vProgress.setImageDrawable(null)
            // Replaces the drawable from init or from an earlier call with a new one set to the
            // item's current progress.
            progress = ProgressDrawable(binding.vProgress)
            progress.setProgress(item!!.progress)
            binding.vProgress.setImageDrawable(progress)
        }
    }

    override fun update(item: PostBlockItem) {
        super.update(item)
        val previewItem = item as PostBlockPreviewItem

        binding.tvInfo.visibility = if (previewItem.isImage) View.GONE else View.VISIBLE
        binding.tvInfo.text = AppUtils.formatDuration(previewItem.duration)
        // Media that is not yet loaded shows at half opacity. The progress ring shows only until
        // loading finishes, when its alpha drops to 0.
        binding.tvInfo.alpha = if (previewItem.isLoaded) 1.0f else 0.5f
        binding.ivImage.alpha = if (previewItem.isLoaded) 1.0f else 0.5f

        progress.setProgress(previewItem.progress)
        binding.vProgress.alpha = if (previewItem.isLoaded) 0.0f else 1.0f
        if (previewItem.isError) {
            val anim = AnimationUtils.loadAnimation(context, R.anim.error_anim)
            anim.interpolator = OvershootInterpolator()
            // The marker stays hidden until the animation actually starts, when the listener makes
            // it visible.
            anim.setAnimationListener(ErrorAnimationListener(binding))
            binding.vError.startAnimation(anim)
        } else {
            binding.vError.visibility = View.INVISIBLE
        }

        // Posting defers the load to the view's message queue, so it runs after the current pass
        // rather than inside update.
        binding.ivImage.post {
            MediaUtils.load(
                ImageRequest
                    .create(binding.ivImage, previewItem.image)
                    .progressView(binding.ivPlay)
                    .centerCrop()
                    .animated(shouldAutoPlay(previewItem))
                    .placeholderRes(AppUtils.resolveAttrResourceId(context, R.attr.theme_bg_attach_placeholder))
                    .placeholder(binding.ivMediaPlaceholder)
                    .build()
            )
        }
    }

    companion object {
        // Only loaded videos and loaded animated images are played
        private fun shouldAutoPlay(item: PostBlockPreviewItem): Boolean {
            if (item.isLoaded) {
                if (item.isImage) {
                    // Assumes that every image preview item is a PostBlockImageItem.
                    if (!(item as PostBlockImageItem).isAnimatedImage) {
                        return false
                    }
                }
                return true
            }
            return false
        }
    }

    class ErrorAnimationListener(private val binding: ItemPreviewBlockBinding) : SimpleAnimationListener() {
        override fun onAnimationStart(animation: Animation) {
            super.onAnimationStart(animation)
            binding.vError.visibility = View.VISIBLE
        }
    }
}
