/*
 * Renders the media preview for one post item, either an image or a video, inside a list row,
 * reusing the same views on every bind. update hides the views each kind may have shown, then
 * hands off to the image or video path by item.type. Both paths load their picture into
 * ivPreviewBackground through loadImage and install the matching click listener. Video rows also
 * show a duration, a source label and a sound icon, and a tap on the timer flips the global mute
 * setting in Settings. The item, post, mode and context in use are inherited, not declared here.
 */
package ru.brilaro.android.adapters.holders

import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.analytics.EventName
import com.briletec.server.listeners.RequestListenerAdapter
import com.briletec.utils.SpanClickMovementMethod
import com.briletec.utils.UrlUtils
import com.bumptech.glide.load.DataSource
import ru.brilaro.android.R
import ru.brilaro.android.adapters.holders.PostHolder.PostMode
import ru.brilaro.android.clickhouse.Clickhouse
import ru.brilaro.android.clickhouse.sendVideoEvent
import ru.brilaro.android.html.HtmlRenderer
import ru.brilaro.android.model.managers.Settings
import ru.brilaro.android.model.post.PostImageItem
import ru.brilaro.android.model.post.PostItem
import ru.brilaro.android.model.post.PostItemType
import ru.brilaro.android.model.post.PostVideoItem
import ru.brilaro.android.screens.media.VideoPlayerActivity
import ru.brilaro.android.screens.media.WebPlayerActivity
import ru.brilaro.android.screens.media.YouTubeActivity
import ru.brilaro.android.server.BrilaroApi
import ru.brilaro.android.utils.AppUtils
import ru.brilaro.android.utils.ImageRequest
import ru.brilaro.android.utils.MediaUtils
import ru.brilaro.android.utils.PostLayoutUtils
import ru.brilaro.android.utils.SpanTextHelper

/**
 * Inflates item_preview_pik with attachToRoot false, so the parent only supplies layout params and
 * the list attaches the row itself.
 */
class ComPostPreviewHolder(parent: ViewGroup) :
    PostItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_preview_pik, parent, false)) {

    private val ivPreviewBackground: ImageView = itemView.findViewById(R.id.ivPreview)
    /**
     * Set INVISIBLE on each bind and passed to ImageRequest as the progress view.
     */
    private val ivPlay: ImageView = itemView.findViewById(R.id.ivPlay)
    /**
     * Visible only for videos; the init block makes a tap on it call showHint.
     */
    private val clTimerContainer: ConstraintLayout = itemView.findViewById(R.id.clTimerContainer)
    /**
     * Sound hint bubble, shown by showHint and hidden again after HINT_DELAY_MILLIS.
     */
    private val clBubbleContainer: ConstraintLayout = itemView.findViewById(R.id.clBubbleContainer)
    private val tvHint: TextView = itemView.findViewById(R.id.tvHint)
    private val tvType: TextView = itemView.findViewById(R.id.tvType)
    private val tvTime: TextView = itemView.findViewById(R.id.tvTime)
    private val ivSoundOnOff: ImageView = itemView.findViewById(R.id.ivSoundOnOff)
    private val tvGifTemplate: TextView = itemView.findViewById(R.id.tvGifTemplate)
    private val tvImgTitle: TextView = itemView.findViewById(R.id.tvImgTitle)
    private val ivMediaPlaceholder: ImageView = itemView.findViewById(R.id.ivMediaPlaceholder)

    /**
     * Holders are recycled, so the shared views are reset before the type branch; without this a
     * previous video's timer or GIF label could remain on an image row. Item types other than
     * IMAGE and VIDEO get only this reset.
     */
    override fun update(item: PostItem) {
        super.update(item)
        itemView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        ivPlay.visibility = View.INVISIBLE
        clTimerContainer.visibility = View.GONE
        clBubbleContainer.visibility = View.INVISIBLE
        tvGifTemplate.visibility = View.GONE

        when (item.type) {
            // The casts rely on item.type matching the subclass; a mismatch throws
            // ClassCastException.
            PostItemType.IMAGE -> processImagePreview(item as PostImageItem)
            PostItemType.VIDEO -> processVideoPreview(item as PostVideoItem)
            else -> {}
        }
    }

    /**
     * Returns the server-supplied imgSize when present, otherwise default content width and the
     * item's view height. loadImage reads indexes 0 and 1, so a supplied list needs at least two
     * entries.
     */
    private fun getSizes(item: PostImageItem): MutableList<Int> {
        return item.data.imgSize ?: ArrayList<Int>().apply {
            add(PostLayoutUtils.getDefaultContentWidth(context))
            add(item.getViewHeight(context))
        }
    }

    private fun getSizes(item: PostVideoItem): MutableList<Int> {
        return item.data.imgSize ?: ArrayList<Int>().apply {
            add(PostLayoutUtils.getDefaultContentWidth(context))
            add(item.getViewHeight(context))
        }
    }

    /**
     * True when a non-empty animation preview exists, or when there is no animation and the small
     * URL ends in ".gif". For example, animation null with small "a.gif" gives true, while an
     * animation with an empty preview gives false even for a ".gif" URL.
     */
    private fun isGif(item: PostImageItem): Boolean = !TextUtils.isEmpty(item.data.animation?.preview) ||
        (item.data.animation == null && item.data.small.endsWith(".gif"))

    // Shows the sound hint bubble for a video and toggles the global mute setting when the video is playable.
    private fun showHint() {
        if (item is PostVideoItem) {
            val videoItem = item as PostVideoItem
            val isMp4Empty = videoItem.data.isMp4Empty()
            val isWebmEmpty = videoItem.data.isWebmEmpty()
            val isAv1Empty = videoItem.data.isAv1Empty()
            clBubbleContainer.visibility = View.VISIBLE
            // A video muted by the user only shows the text; the global setting is left alone.
            if (videoItem.data.isMuted) {
                tvHint.setText(R.string.sound_off_by_user)
            } else {
                val isMuteOn = Settings.getInstance().isMuteOn
                // With no mp4, webm or av1 stream there is nothing to unmute, so the text says the
                // player is on and the setting is not flipped.
                if (isMp4Empty && isWebmEmpty && isAv1Empty) {
                    tvHint.setText(R.string.player_on)
                } else {
                    // The text is picked from the value before the flip. With isMuteOn true,
                    // player_on is shown, the setting becomes false, and setAudioIcon then
                    // activates the icon.
                    tvHint.setText(if (isMuteOn) R.string.player_on else R.string.player_off)
                    Settings.getInstance().setMuteOn(!isMuteOn)
                    setAudioIcon(videoItem, isMp4Empty, isWebmEmpty, isAv1Empty)
                }
            }
            clBubbleContainer.postDelayed({
                clBubbleContainer.visibility = View.INVISIBLE
            }, HINT_DELAY_MILLIS.toLong())
        }
    }

    private fun processImagePreview(item: PostImageItem) {
        clTimerContainer.visibility = View.GONE
        clBubbleContainer.visibility = View.INVISIBLE

        // A null or empty title hides the title view.
        item.data.title?.let { imgTitle ->
            if (imgTitle.isNotEmpty()) {
                tvImgTitle.visibility = View.VISIBLE
                tvImgTitle.setMovementMethod(SpanClickMovementMethod())
                val value = TypedValue()
                // Resolves the subscribeColor theme attribute to a resource id, which is passed on
                // to HtmlRenderer.
                context.theme.resolveAttribute(R.attr.subscribeColor, value, true)

                val trimWhitespace = SpanTextHelper.trimWhitespace(
                    HtmlRenderer.render(  context,
                        imgTitle,
                        false,
                        R.drawable.img_placeholder,
                        value.resourceId,
                        HtmlRenderer.HtmlMode.NO,
                        post?.storyData
                    )
                )
                tvImgTitle.text = trimWhitespace
            } else {
                tvImgTitle.visibility = View.GONE
            }
        } ?: run { tvImgTitle.visibility = View.GONE }

        if (isGif(item)) {
            // Starts from the small URL and switches to the still preview only when GIF autoplay
            // is off and a non-empty preview exists.
            var url: String? = item.data.small
            if (!Settings.getInstance().isAutoplayGif) {
                item.data.animation?.preview?.let { previewUrl ->
                    if (previewUrl.isNotEmpty()) {
                        url = previewUrl
                    }
                }
            }
            loadImage(url, getSizes(item), true)

            // Label is "GIF", plus a space and the formatted size when animation data exists.
            val builder = StringBuilder("GIF")
            setGifSize(item, builder)

            tvGifTemplate.visibility = View.VISIBLE
            tvGifTemplate.text = builder.toString()
        } else {
            tvGifTemplate.visibility = View.GONE
            loadImage(item.data.preferLarge, getSizes(item), false)
        }

        // Height follows the width divided by the aspect ratio, truncated by toInt; width 720 with
        // ratio 1.5 gives 480.
        val lp = ivPreviewBackground.layoutParams
        lp.height = (lp.width / item.data.ratio).toInt()
        ivPreviewBackground.layoutParams = lp
        ivPreviewBackground.setOnClickListener(imageClickListener)
    }

    private fun processVideoPreview(item: PostVideoItem) {
        tvImgTitle.visibility = View.GONE
        setVideoInfo(item)
        loadImage(item.data.thumb, getSizes(item), true)
        ivPreviewBackground.setOnClickListener(videoClickListener)
    }

    /**
     * Configures the timer row, sound icon, source label and duration text from the same three
     * empty-stream checks.
     */
    private fun setVideoInfo(item: PostVideoItem) {
        val context = context
        clTimerContainer.visibility = View.VISIBLE
        clBubbleContainer.visibility = View.INVISIBLE
        tvGifTemplate.visibility = View.GONE

        val isMp4Empty = item.data.isMp4Empty()
        val isWebmEmpty = item.data.isWebmEmpty()
        val isAv1Empty = item.data.isAv1Empty()
        val videoSrc = item.data.url

        setAudioIcon(item, isMp4Empty, isWebmEmpty, isAv1Empty)
        setTypeOfVideo(context, isMp4Empty, isWebmEmpty, isAv1Empty, videoSrc)
        tvTime.text = AppUtils.formatDuration(item.data.duration.toLong())
    }

    /**
     * Icon state: never activated when muted by the user, always activated when no direct stream
     * exists, otherwise the inverse of the global mute setting.
     */
    private fun setAudioIcon(
        item: PostVideoItem,
        isMp4Empty: Boolean,
        isWebmEmpty: Boolean,
        isAv1Empty: Boolean,
    ) {
        if (item.data.isMuted) {
            ivSoundOnOff.isActivated = false
        } else {
            val isMuteOn = Settings.getInstance().isMuteOn
            if (isMp4Empty && isWebmEmpty && isAv1Empty) {
                ivSoundOnOff.isActivated = true
            } else {
                ivSoundOnOff.isActivated = !isMuteOn
            }
        }
    }

    /**
     * COM_STORY mode always requests 360 by 180; other modes use the passed sizes, and a null list
     * requests no size.
     */
    private fun loadImage(url: String?, sizes: MutableList<Int>?, showOnLoad: Boolean) {
        MediaUtils.loadImage(
            ImageRequest.create(ivPreviewBackground, url)
                .fadeIn()
                .progressView(ivPlay)
                .showOnLoad(showOnLoad)
                .animated(false)
                .placeholderRes(AppUtils.resolveAttrResourceId(context, R.attr.postBackground))
                .placeholder(ivMediaPlaceholder)
                .apply {
                    if (mode == PostMode.COM_STORY) {
                        size(360, 180)
                    } else if (sizes != null) {
                        size(sizes[0], sizes[1])
                    }
                }
                .build(),
            object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    // Both callbacks reset the row background and return true; in Glide, returning
                    // true means the listener has handled the result, so the target's own callback
                    // is not invoked.
                    itemView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
                    return true
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean,
                ): Boolean {
                    itemView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
                    return true
                }
            }
        )
    }

    /**
     * Appends the size only when animation data exists, so a GIF detected by its ".gif" URL alone
     * shows a bare "GIF" label.
     */
    private fun setGifSize(item: PostImageItem, builder: StringBuilder) {
        item.data.animation?.let {
            builder.append(" ")
            builder.append(AppUtils.formatSizeKb(context, item.data.kilobytes))
        }
    }

    /**
     * Three cases: no direct stream but a non-empty URL shows a site label; no stream and no URL
     * hides the label; any stream shows the generic video label.
     */
    private fun setTypeOfVideo(
        context: Context,
        isMp4Empty: Boolean,
        isWebmEmpty: Boolean,
        isAv1Empty: Boolean,
        videoSrc: String?,
    ) {
        tvType.visibility = View.VISIBLE
        if (isMp4Empty && isWebmEmpty && isAv1Empty && !TextUtils.isEmpty(videoSrc)) {
            setVideoSourceLabel(context, videoSrc)
        } else if (isMp4Empty && isWebmEmpty && isAv1Empty) {
            tvType.visibility = View.GONE
        } else {
            tvType.setText(R.string.video)
        }
    }

    /**
     * Checks run in order and the first match wins; anything unmatched gets the generic website
     * label. The non-null assertion holds because the caller has already checked the URL is not
     * empty.
     */
    private fun setVideoSourceLabel(context: Context, videoSrc: String?) {
        when {
            videoSrc!!.contains(context.getString(R.string.pik_video)) -> tvType.setText(R.string.pik)
            videoSrc.contains(context.getString(R.string.youtube_video_short)) -> tvType.setText(R.string.youtube)
            videoSrc.contains(context.getString(R.string.vimeo_video)) -> tvType.setText(R.string.website_vimeo)
            videoSrc.contains(context.getString(R.string.dailymotion_video)) -> tvType.setText(R.string.website_dailymotion)
            else -> tvType.setText(R.string.website)
        }
    }

    /**
     * Passed to onItemClick along with the item and its adapter position.
     */
    private fun getSharedElement(): View {
        return ivPreviewBackground
    }

    /**
     * Disabling clicks for 200 ms absorbs rapid repeat taps that would otherwise open the item
     * twice.
     */
    private val imageClickListener = View.OnClickListener {
        ivPreviewBackground.isClickable = false
        ivPreviewBackground.postDelayed({ ivPreviewBackground.isClickable = true }, 200)
        item?.let {
            onItemClickListener?.onItemClick(it, getSharedElement(), bindingAdapterPosition)
        }
    }

    /**
     * For company posts a click statistic is sent before playback. It passes whether the post is
     * hot and whether the row is in DETAILS mode, and ignores the response.
     */
    private val videoClickListener = View.OnClickListener {
        post?.let {
            if (it.isCompany) {
                BrilaroApi.sendClickStat(it.id, BrilaroApi.AdvertEventType.CLICK, it.isHot,
                    mode == PostMode.DETAILS, "v", object : RequestListenerAdapter() {})
            }
        }

        // Clicks on the whole row are blocked for 200 ms to absorb repeat taps, the same way as
        // for images.
        val activity = context
        itemView.isClickable = false
        itemView.postDelayed({ itemView.isClickable = true }, 200)

        val videoItem = item as PostVideoItem
        val videoUrl = videoItem.data.url

        // Only mp4, webm and av1 are checked here. When all are missing, the player is chosen from the
        // URL, which must be non-null or this throws.
        if (videoItem.data.mp4 == null && videoItem.data.webm == null && videoItem.data.isAv1Empty()) {
            videoUrl!!
            if (videoUrl.contains(context.getString(R.string.youtube_video))) {
                Clickhouse.setMediaView(true)
                YouTubeActivity.show(activity as Activity, post, videoUrl, -1, mode, videoItem.data.duration)
            } else if (videoUrl.contains(context.getString(R.string.vimeo_video)) ||
                videoUrl.contains(context.getString(R.string.pik_video)) ||
                videoUrl.contains(context.getString(R.string.dailymotion_video))
            ) {
                Clickhouse.setMediaView(true)
                // Records a play event with the full duration and a start position of 0 before the
                // web player opens.
                sendVideoEvent(EventName.VIDEO_PLAY, videoItem.data.duration.toLong(), 0L, videoUrl,
                    null, null, null, null, AppUtils.getUserId(), post, null, context)
                // The query string is appended to the URL as is, assuming the URL has no query
                // part of its own.
                WebPlayerActivity.show(
                    activity as Activity,
                    post,
                    "$videoUrl?autostart=true&sTitle=false&sAuthor=false",
                    -1,
                    mode,
                    videoItem.data.duration
                )
            } else {
                // URLs that match no known host are handed to UrlUtils.openUrl.
                UrlUtils.openUrl(context, videoItem.data.url)
            }
        } else {
            // Any available direct stream goes to the native player with the whole video data.
            Clickhouse.setMediaView(true)
            VideoPlayerActivity.launch(activity as Activity, post, videoItem.data, -1, mode)
        }
    }

    companion object {
        /**
         * How long the sound hint bubble stays visible, in milliseconds.
         */
        private const val HINT_DELAY_MILLIS = 3000
    }

    /**
     * Init blocks run in declaration order, so this one runs after every view field above has been
     * assigned.
     */
    init {
        clTimerContainer.setOnClickListener { showHint() }
    }
}
