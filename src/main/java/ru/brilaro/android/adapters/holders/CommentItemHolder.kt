/*
 * Binds one comment attachment, image or video, into a fixed-size preview in a list row. The
 * constructor computes a maximum preview width from screen and layout dimensions. update then
 * sizes the preview from the item's width and ratio, resets the overlays, fills in image or video
 * info and starts the preview load. Tapping the row sends the item, the preview view and the
 * adapter position to the listener given through setOnItemClickListener. Tapping the video timer
 * shows a sound hint and can flip the global mute setting.
 */
package ru.brilaro.android.adapters.holders

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.briletec.adapters.BaseBindingHolder
import com.briletec.utils.ViewUtils
import ru.brilaro.android.R
import ru.brilaro.android.databinding.ItemCommentItemBinding
import ru.brilaro.android.model.VideoData
import ru.brilaro.android.model.comment.Comment
import ru.brilaro.android.model.comment.CommentImageItem
import ru.brilaro.android.model.comment.CommentItem
import ru.brilaro.android.model.comment.CommentItemType
import ru.brilaro.android.model.comment.CommentVideoItem
import ru.brilaro.android.model.managers.Settings
import ru.brilaro.android.utils.AppUtils
import ru.brilaro.android.utils.ImageRequest
import ru.brilaro.android.utils.MediaUtils
import ru.brilaro.android.utils.PostLayoutUtils

class CommentItemHolder(parent: ViewGroup) : BaseBindingHolder<CommentItem, ItemCommentItemBinding>(
    ItemCommentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
) {
    /**
     * Not read in this class, and as a lateinit property it throws if read before it is assigned.
     */
    lateinit var comment: Comment

    private var onItemClickListener: OnItemClickListener? = null
    /**
     * Making the root unclickable for 200 ms drops repeated taps, so a quick double tap gives one
     * callback. Nothing is reported when no item is bound or no listener is set.
     */
    private val imageClickListener = View.OnClickListener {
        binding.root.isClickable = false
        binding.root.postDelayed({
            binding.root.isClickable = true
        }, 200)

        item?.let { video ->
            onItemClickListener?.onItemClick(video, sharedElement, bindingAdapterPosition)
        }
    }

    /**
     * Upper bound in pixels for the preview width, fixed at construction from the screen width at
     * that moment.
     */
    private val viewMaxWidth: Int

    init {
        val padding = ViewUtils.dpToPx(context, 2f)
        binding.root.setPadding(padding, padding, padding, padding)

        val screenWidth = context.resources.displayMetrics.widthPixels
        val commentHolderPadding =
            context.resources.getDimensionPixelSize(R.dimen.comment_holder_padding)
        // Screen width minus nine holder paddings, twice the extra post padding, the temperature
        // column and 19 dp. For example, a 1080 px screen with 8 px padding, no extra padding, a
        // 100 px column and 19 dp equal to 50 px gives 1080 − 72 − 0 − 100 − 50 = 858.
        viewMaxWidth =
            screenWidth - commentHolderPadding * 9 - PostLayoutUtils.getExtraPadding(context) * 2 - context.resources.getDimensionPixelSize(
                R.dimen.comment_temperature_column_width
            ) - ViewUtils.dpToPx(context, 19f)

        // The preview starts as wrap-content, and update replaces this with exact pixel sizes
        // whenever both computed sizes are positive.
        val imageLp = binding.ivPreviewBackground.layoutParams

        imageLp.width = ViewGroup.LayoutParams.WRAP_CONTENT
        imageLp.height = ViewGroup.LayoutParams.WRAP_CONTENT

        binding.ivPreviewBackground.layoutParams = imageLp

        // Only processVideoInfo makes the timer container visible, and a GONE view takes no
        // clicks, so this hint is reachable only for video items.
        binding.itemVideoInfoContainer.clVideoTimerContainer.setOnClickListener {
            showHint()
        }
    }

    private val sharedElement: View
        get() = binding.ivPreviewBackground

    /**
     * Returns a width between a lower limit and viewMaxWidth, where the lower limit is the smaller
     * of the image height dimension and viewMaxWidth. When containsDps is true, the dp-converted
     * width is used only if it fits within the lower limit; otherwise the raw number is kept.
     */
    private fun calculateWidth(width: Int, containsDps: Boolean): Int {
        val max = context.resources.getDimensionPixelSize(R.dimen.item_comment_image_max_height)
        val minWidth = if (max > viewMaxWidth) viewMaxWidth else max

        var innerWidth = width
        var isDpsApplied = false

        if (containsDps) {
            // Take viewMaxWidth 858, a lower limit of 600 and 2 px per dp. 200 dp becomes 400 px,
            // fits, is flagged and returns 400. 400 dp becomes 800 px, which is too wide, so the
            // raw 400 stays unflagged and is raised to 600. A raw 1000 is capped to 858.
            val dpsWidth = ViewUtils.dpToPx(context, width.toFloat())
            isDpsApplied = dpsWidth <= minWidth
            innerWidth = if (dpsWidth > minWidth) innerWidth else dpsWidth
        }

        // If image is not narrower than the view - give it the full view width
        // Else if image is wider than the limit or was converted from dp - give it its own width
        // Otherwise - give it the limit width

        innerWidth = if (innerWidth < viewMaxWidth) {
            if (innerWidth > minWidth || isDpsApplied) {
                innerWidth
            } else {
                minWidth
            }
        } else {
            viewMaxWidth
        }

        return innerWidth
    }

    /**
     * Hides the video overlays. The GIF template label stays GONE, as update left it, unless the
     * item has non-empty info text.
     */
    private fun processImageInfo(imageItem: CommentImageItem) {
        binding.itemVideoInfoContainer.clVideoTimerContainer.visibility = View.GONE
        binding.itemVideoInfoContainer.clBubbleContainer.visibility = View.INVISIBLE
        val info = imageItem.getInfo(context)
        if (TextUtils.isEmpty(info).not()) {
            binding.tvGifTemplate.text = info
            binding.tvGifTemplate.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the timer container with the info text, the sound icon and a type label, and hides the
     * GIF template. The cast requires a video item's data to be VideoData.
     */
    private fun processVideoInfo(videoItem: CommentVideoItem) {
        binding.itemVideoInfoContainer.clVideoTimerContainer.visibility = View.VISIBLE
        binding.itemVideoInfoContainer.clBubbleContainer.visibility = View.INVISIBLE
        binding.tvGifTemplate.visibility = View.GONE

        val videoData = videoItem.data as VideoData

        val isMp4Empty = videoData.isMp4Empty()
        val isWebmEmpty = videoData.isWebmEmpty()
        val isAv1Empty = videoData.isAv1Empty()
        val link = videoData.url
        setAudioIcon(videoData, isMp4Empty, isWebmEmpty, isAv1Empty)

        // With a null url, the type label keeps whatever visibility and text it already had.
        link?.let {
            setTypeOfVideo(context, isMp4Empty, isWebmEmpty, isAv1Empty, link)
        }
        val info = videoItem.getInfo(context)
        binding.itemVideoInfoContainer.tvVideoTime.text = info
    }

    /**
     * A muted video always gets an inactive sound icon. A video with none of the three formats
     * gets an active one regardless of the setting. Otherwise the icon is active when the global
     * mute setting is off.
     */
    private fun setAudioIcon(
        videoData: VideoData, isMp4Empty: Boolean, isWebmEmpty: Boolean, isAv1Empty: Boolean
    ) {
        if (videoData.isMuted.not()) {
            val muteOn = Settings.getInstance().isMuteOn
            if (isMp4Empty && isWebmEmpty && isAv1Empty) {
                binding.itemVideoInfoContainer.ivIconSoundOnOff.isActivated = true
            } else {
                binding.itemVideoInfoContainer.ivIconSoundOnOff.isActivated = !muteOn
            }
        } else {
            binding.itemVideoInfoContainer.ivIconSoundOnOff.isActivated = false
        }
    }

    /**
     * When all three formats are empty, the label names the source found in a non-empty link, or
     * is hidden for an empty link. When any format is present, it shows the generic video word.
     */
    private fun setTypeOfVideo(
        context: Context, isMp4Empty: Boolean, isWebmEmpty: Boolean, isAv1Empty: Boolean, link: String
    ) {
        binding.itemVideoInfoContainer.tvVideoType.visibility = View.VISIBLE
        if (isMp4Empty && isWebmEmpty && isAv1Empty && !TextUtils.isEmpty(link)) {
            setVideoSourceLabel(context, link)
        } else if (isMp4Empty && isWebmEmpty && isAv1Empty) {
            binding.itemVideoInfoContainer.tvVideoType.visibility = View.GONE
        } else {
            binding.itemVideoInfoContainer.tvVideoType.setText(R.string.word_video)
        }
    }

    private fun setVideoSourceLabel(context: Context, link: String) {
        val vineString = context.getString(R.string.vine)
        val vimeoString = context.getString(R.string.vimeo)
        val youtubeString = context.getString(R.string.youtube)
        val coubString = context.getString(R.string.coub)

        // Branches are checked in order, so a link containing several source strings gets the
        // first match. A link with none gets the fallback text.
        when {
            link.contains(vineString) -> binding.itemVideoInfoContainer.tvVideoType.setText(R.string.word_vine_label)
            link.contains(vimeoString) -> binding.itemVideoInfoContainer.tvVideoType.setText(R.string.word_vimeo_lable)
            link.contains(youtubeString) -> binding.itemVideoInfoContainer.tvVideoType.setText(R.string.word_youtube_label)
            link.contains(coubString) -> binding.itemVideoInfoContainer.tvVideoType.setText(R.string.word_coub_label)
            else -> binding.itemVideoInfoContainer.tvVideoType.text = context.getString(R.string.word_video_save)
        }
    }

    /**
     * Shows a hint bubble for three seconds. For a muted video it says there is no sound. Without
     * any of the three formats it shows the mute-off text and leaves the setting alone. Otherwise
     * it flips the global mute setting, shows text for the new state (mute on becomes mute off)
     * and redraws the icon from the updated setting.
     */
    private fun showHint() {
        val currentItem = item ?: return
        val videoData = currentItem.data as VideoData

        val isMp4Empty: Boolean = videoData.isMp4Empty()
        val isWebmEmpty: Boolean = videoData.isWebmEmpty()
        val isAv1Empty: Boolean = videoData.isAv1Empty()

        binding.itemVideoInfoContainer.clBubbleContainer.visibility = View.VISIBLE
        val resId: Int
        if (videoData.isMuted) {
            binding.itemVideoInfoContainer.tvHint.setText(R.string.word_video_no_sound)
        } else {
            val muteStatus = Settings.getInstance().isMuteOn
            if (isMp4Empty && isWebmEmpty && isAv1Empty) {
                binding.itemVideoInfoContainer.tvHint.setText(R.string.word_mute_off)
            } else {
                resId = if (muteStatus) R.string.word_mute_off else R.string.word_mute_on
                binding.itemVideoInfoContainer.tvHint.setText(resId)
                Settings.getInstance().isMuteOn = !muteStatus
                setAudioIcon(videoData, isMp4Empty, isWebmEmpty, isAv1Empty)
            }
        }
        // Each tap schedules its own hide, so an earlier tap's timer can hide a bubble shown by a
        // later tap before its three seconds pass.
        binding.itemVideoInfoContainer.clBubbleContainer.postDelayed({
            binding.itemVideoInfoContainer.clBubbleContainer.visibility = View.INVISIBLE
        }, 3000)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * Holders are reused, so the overlays are hidden first and the type branch shows only what the
     * current item needs.
     */
    override fun update(item: CommentItem) {
        super.update(item)
        binding.itemVideoInfoContainer.clVideoTimerContainer.visibility = View.GONE
        binding.itemVideoInfoContainer.clBubbleContainer.visibility = View.INVISIBLE
        binding.tvGifTemplate.visibility = View.GONE

        val isAnim = item.isAnim
        // For non-animated items calculateWidth treats the width as dp; for animated ones it
        // treats it as pixels.
        val infoInDps = isAnim.not()
        var ratio = item.ratio
        ratio = if (ratio == -1f) 1f else ratio
        val width = if (item.width > 0) calculateWidth(item.width, infoInDps) else viewMaxWidth
        // Height is width divided by ratio, truncated, so width 600 and ratio 1.5 give 400. A
        // result of 0 falls back to half the width.
        var height = (width / ratio).toInt()
        height = if (height == 0) width / 2 else height

        if (width > 0 && height > 0) {
            val imageLp = binding.ivPreviewBackground.layoutParams as ConstraintLayout.LayoutParams
            imageLp.width = width
            imageLp.height = height
            binding.ivPreviewBackground.layoutParams = imageLp
        }

        val type: CommentItemType? = item.type
        // Drives the animated flag of the load: true for every video, and for images only when
        // they have info text.
        var showGifLabel = false
        if (type != null) {
            when (type) {
                CommentItemType.IMAGE -> {
                    processImageInfo(item as CommentImageItem)
                    showGifLabel = TextUtils.isEmpty(item.getInfo(context)).not()
                }
                CommentItemType.VIDEO -> {
                    processVideoInfo(item as CommentVideoItem)
                    showGifLabel = true
                }
                else -> Unit
            }
        }

        // The preview URL depends on the autoplay GIF setting. The request is center-cropped to
        // the computed size and uses the play view as its progress indicator.
        MediaUtils.load(
            ImageRequest.create(
                binding.ivPreviewBackground, item.getPreview(Settings.getInstance().isAutoplayGif)
            ).placeholderRes(AppUtils.resolveAttrResourceId(context, R.attr.bg_placeholder_story))
                .placeholder(binding.ivMediaPlaceholder).animated(showGifLabel)
                .progressView(binding.ivPlay).centerCrop().size(width, height)
                .build()
        )
        binding.root.setOnClickListener(imageClickListener)
    }

    interface OnItemClickListener {
        fun onItemClick(item: CommentItem, sharedView: View, itemPosition: Int)
    }

    companion object {
        private const val HINT_DELAY_MILLIS = 3000
    }
}
