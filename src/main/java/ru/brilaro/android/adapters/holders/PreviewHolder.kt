/*
 * Binds an image or video post item into one preview card. update resets the shared views, then
 * branches by item type. The image path renders a title, a GIF label and an image load; the video
 * path sets a duration timer, a sound icon, a source label and a thumbnail load. Both paths end in
 * loadImage, which sizes the request from the item's stored size, from default dimensions, or from
 * the fixed COM_STORY size. Taps on an image go to onItemClickListener; taps on a video go to a
 * built-in, web or YouTubeActivity player, or to an external URL. Tapping the timer toggles the
 * global mute setting and shows a hint bubble.
 */
package ru.brilaro.android.adapters.holders

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.analytics.EventName as AnalyticsEvents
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
import com.briletec.server.listeners.RequestListenerAdapter
import com.briletec.utils.SpanClickMovementMethod
import com.briletec.utils.UrlUtils
import ru.brilaro.android.R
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
 * Inflates layout_post_preview with the parent's context and layout params but does not attach it,
 * leaving attachment to the adapter.
 */
class PreviewHolder(parent: ViewGroup) : PostItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_post_preview, parent, false)) {

    private val ivPreviewBackground: ImageView = itemView.findViewById(R.id.ivPreviewBackground) as ImageView
    private val ivPlay: ImageView = itemView.findViewById(R.id.ivPlay) as ImageView
    private val clTimerContainer: ConstraintLayout = itemView.findViewById(R.id.clTimerContainer) as ConstraintLayout
    private val clBubbleContainer: ConstraintLayout = itemView.findViewById(R.id.clBubbleContainer) as ConstraintLayout
    private val tvHint: TextView = itemView.findViewById(R.id.tvHint) as TextView
    private val tvType: TextView = itemView.findViewById(R.id.tvType) as TextView
    private val tvTime: TextView = itemView.findViewById(R.id.tvTime) as TextView
    private val ivSoundOnOff: ImageView = itemView.findViewById(R.id.ivSoundOnOff) as ImageView
    private val tvGifTemplate: TextView = itemView.findViewById(R.id.tvGifTemplate) as TextView
    private val ivMediaPlaceholder: ImageView = itemView.findViewById(R.id.ivMediaPlaceholder) as ImageView
    private val tvImgTitle: TextView = itemView.findViewById(R.id.tvImgTitle) as TextView

    /**
     * Handed to onItemClick so the receiver can use the preview image as the shared view.
     */
    private val sharedElement: View get() = ivPreviewBackground

    /**
     * Uses the stored imgSize when present; otherwise builds a two-entry list of default content
     * width and the item's view height, which loadImage reads as [width, height].
     */
    private fun getSizes(item: PostImageItem): List<Int?> {
        return item.data.imgSize ?: arrayListOf(PostLayoutUtils.getDefaultContentWidth(context), item.getViewHeight(context))
    }

    /**
     * An animation with a non-empty preview counts as a GIF. So does an item without animation
     * whose small URL ends in .gif. An animation with an empty preview does not.
     */
    private fun isGif(item: PostImageItem): Boolean {
        return (item.data.animation != null && !TextUtils.isEmpty((item.data.animation)!!.preview)
                || item.data.animation == null && item.data.small.endsWith(".gif"))
    }

    /**
     * showOnLoad is true for GIFs and video thumbnails and false for still images; ivPlay serves
     * as the progress view and ivMediaPlaceholder as the placeholder view.
     */
    private fun loadImage(url: String?, list: List<Int?>?, showOnLoad: Boolean) {
        var request = ImageRequest.create(ivPreviewBackground, url)
                .fadeIn()
                .progressView(ivPlay)
                .showOnLoad(showOnLoad)
                .animated(false)
                .placeholderRes(AppUtils.resolveAttrResourceId(context, R.attr.placeholder))
                .placeholder(ivMediaPlaceholder)
        // COM_STORY mode ignores the list and forces 360x180; otherwise entries 0 and 1 are width
        // and height and must both be non-null.
        if (mode === PostHolder.PostMode.COM_STORY) {
            request = request.size(360, 180)
        } else if (list != null) {
            request = request.size(list[0]!!, list[1]!!)
        }

        // Both outcomes reset the card background to transparent, matching the reset done in
        // update.
        MediaUtils.loadImage(request.build(), object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                itemView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
                return true
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                itemView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
                return true
            }
        })
    }

    /**
     * Hides the timer and bubble, which only video previews use, renders the optional HTML title,
     * then picks the GIF or still-image load.
     */
    private fun processImagePreview(item: PostImageItem) {
        clTimerContainer.visibility = View.GONE
        clBubbleContainer.visibility = View.INVISIBLE
        val title = item.data.title
        if (!title.isNullOrEmpty()) {
            tvImgTitle.visibility = View.VISIBLE
            // Lets link spans inside the rendered title respond to taps.
            tvImgTitle.movementMethod = SpanClickMovementMethod()
            val textColor = TypedValue()
            // The theme's colorLink resource id is passed to HtmlRenderer as the link color.
            context.theme.resolveAttribute(R.attr.colorLink, textColor, true)
            tvImgTitle.text = SpanTextHelper.trimWhitespace(
                    HtmlRenderer.render(context, title, false, R.dimen.text_3, textColor.resourceId, HtmlRenderer.HtmlMode.NO, post?.storyData))
        } else {
            tvImgTitle.visibility = View.GONE
        }
        when {
            isGif(item) -> {
                // With GIF autoplay on, the small URL is loaded. Otherwise the animation's preview
                // frame is loaded, falling back to small when the preview is empty or the
                // animation is absent. Example: autoplay off, preview empty, so small is loaded.
                val imageUrl: String? = if (Settings.getInstance().isAutoplayGif) {
                    item.data.small
                } else {
                    item.data.animation?.let {
                        if (!it.preview.isNullOrEmpty()) it.preview
                        else item.data.small
                    } ?: item.data.small
                }
                loadImage(imageUrl, getSizes(item), true)
                // The label is "GIF" alone, or "GIF " plus the formatted kilobytes when animation
                // data exists; a .gif URL without animation gets no size.
                val builder = StringBuilder("GIF")
                setGifSize(item, builder)
                tvGifTemplate.visibility = View.VISIBLE
                tvGifTemplate.text = builder.toString()
            }
            else -> {
                tvGifTemplate.visibility = View.GONE
                // Still images load preferLarge with showOnLoad off.
                loadImage(item.data.preferLarge, getSizes(item), false)
            }
        }
        // The listener reads the holder's current item at tap time, so rebinding needs no new
        // listener.
        ivPreviewBackground.setOnClickListener(imageClickListener)
    }

    /**
     * Marks the whole card unclickable for 200 ms, then reports the current item with the preview
     * view and its current adapter position; nothing is reported when no item is bound.
     */
    private val imageClickListener = View.OnClickListener {
        itemView.isClickable = false
        itemView.postDelayed({ itemView.isClickable = true }, 200L)
        val postItem = item
        if (postItem != null) {
            onItemClickListener?.onItemClick(postItem, sharedElement, bindingAdapterPosition)
        }
    }

    /**
     * Uses the video thumbnail, sized by the video overload of getSizes, and hides the image
     * title.
     */
    private fun processVideoPreview(item: PostVideoItem) {
        setVideoInfo(item)
        loadImage(item.data.thumb, getSizes(item), true)
        ivPreviewBackground.setOnClickListener(videoClickListener)
        tvImgTitle.visibility = View.GONE
    }

    /**
     * The activated state drives the sound icon. The item's own muted flag forces it off. With no
     * mp4, webm or av1 links it is forced on. Otherwise it is the inverse of the global mute
     * setting.
     */
    private fun setAudioIcon(item: PostVideoItem, mp4Empty: Boolean, webmEmpty: Boolean, av1Empty: Boolean) {
        if (item.data.isMuted) {
            ivSoundOnOff.isActivated = false
            return
        }

        val isMuted = Settings.getInstance().isMuteOn

        ivSoundOnOff.isActivated =
                when {
                    mp4Empty && webmEmpty && av1Empty -> true // если никаких ссылок не пришло, включаем иконку
                    else -> !isMuted
                } // убираем иконку со звуком если включен mute, иначе он выключен
    }

    private fun setGifSize(item: PostImageItem, builder: StringBuilder) {
        if (item.data.animation != null) {
            builder.append(" ").append(AppUtils.formatSizeKb(context, item.data.kilobytes))
        }
    }

    /**
     * No direct links plus an external URL gives a host label; no direct links and no URL hides
     * the label; any direct link shows html_player.
     */
    private fun setTypeOfVideo(context: Context, mp4Empty: Boolean, webmEmpty: Boolean, av1Empty: Boolean, url: String?) {
        tvType.visibility = View.VISIBLE
        // если не пришло ни одной ссылки и пришла ссылка на стороннее видео то отображаем тип видео
        if (mp4Empty && webmEmpty && av1Empty && !url.isNullOrEmpty()) {
            setVideoSourceLabel(context, url)
        } else {
            if (mp4Empty && webmEmpty && av1Empty) {
                tvType.visibility = View.GONE
            } else {
                tvType.setText(R.string.html_player)
            }
        }
    }

    /**
     * The mp4, webm and av1 checks and url are read from item.data through the with block.
     */
    private fun setVideoInfo(item: PostVideoItem) {
        clTimerContainer.visibility = View.VISIBLE
        clBubbleContainer.visibility = View.INVISIBLE
        tvGifTemplate.visibility = View.GONE
        with(item.data) {
            setAudioIcon(item, isMp4Empty(), isWebmEmpty(), isAv1Empty())
            setTypeOfVideo(context, isMp4Empty(), isWebmEmpty(), isAv1Empty(), url)
            // Duration is widened to Long before formatting.
            tvTime.text = AppUtils.formatDuration(item.data.duration.toLong())
        }
    }

    /**
     * For company posts a click statistic is sent first, flagged with DETAILS mode and type "v".
     * The cast to PostVideoItem relies on this listener being installed only by
     * processVideoPreview.
     */
    private val videoClickListener = View.OnClickListener {
        // отправка статистики на click
        post?.let { postNonNull ->
            if (postNonNull.isCompany) {
                BrilaroApi.sendClickStat(postNonNull.id, BrilaroApi.AdvertEventType.CLICK, postNonNull.isHot, mode === PostHolder.PostMode.DETAILS, "v", PostClickListener())
            }
        }
        itemView.isClickable = false
        itemView.postDelayed({ itemView.isClickable = true }, 200L)
        val videoItem = item as PostVideoItem
        val url = videoItem.data.url
        // Any of mp4, webm or av1 selects the built-in player; otherwise it falls through to the
        // host checks below.
        if (videoItem.data.mp4 != null || videoItem.data.webm != null || !videoItem.data.isAv1Empty()) {
            // The media-view flag is set before each in-app player launch but not before the
            // external openUrl fallback.
            Clickhouse.setMediaView(true)
            VideoPlayerActivity.launch(context as Activity, post, videoItem.data, -1, mode)
        } else {
            when {
                // Hosts are matched by substring against string resources in this order, so a URL
                // matching the YouTube host never reaches the web-player branch.
                url!!.contains(context.getString(R.string.host_youtube)) -> {
                    Clickhouse.setMediaView(true)
                    YouTubeActivity.show(context as Activity, post, videoItem.data.url, -1, mode, videoItem.data.duration)
                }
                url.contains(context.getString(R.string.host_vk_video)) || url.contains(context.getString(R.string.host_coub)) || url.contains(context.getString(R.string.host_vimeo)) -> {
                    Clickhouse.setMediaView(true)
                    // A play event is recorded with the video duration and position 0 before the
                    // web player opens.
                    sendVideoEvent(AnalyticsEvents.VIDEO_PLAY, videoItem.data.duration.toLong(), 0, url, null, null, null,
                            null, AppUtils.getUserId(), post, null, context)
                    // Appends autostart and title/author display flags to the URL as a query
                    // string.
                    WebPlayerActivity.show(context as Activity, post, "$url?autostart=true&sTitle=false&sAuthor=false", -1, mode, videoItem.data.duration)
                }
                else -> UrlUtils.openUrl(context, videoItem.data.url)
            }
        }
    }

    /**
     * Serves as the callback object for the click-stat request; its body is empty, so it behaves
     * exactly as RequestListenerAdapter.
     */
    class PostClickListener internal constructor() : RequestListenerAdapter()

    /**
     * The first host substring that matches wins; an unmatched or null URL gets source_default.
     */
    private fun setVideoSourceLabel(context: Context, url: String?) {
        if (url != null) {
            when {
                url.contains(context.getString(R.string.host_coub)) -> tvType.setText(R.string.source_coub)
                url.contains(context.getString(R.string.host_rutube)) -> tvType.setText(R.string.source_rutube)
                url.contains(context.getString(R.string.host_vk_video)) -> tvType.setText(R.string.source_vk_video)
                url.contains(context.getString(R.string.host_vimeo)) -> tvType.setText(R.string.source_vimeo)
                else -> tvType.setText(R.string.source_default)
            }
        } else {
            tvType.setText(R.string.source_default)
        }
    }

    /**
     * Acts only for video items and always shows the bubble. An item muted at source shows
     * mute_video and changes nothing. With no direct links it shows sound_on without toggling.
     * Otherwise the global mute setting is flipped and the text names the new state. Example: mute
     * on, so the text is sound_on and mute becomes off.
     */
    private fun showHint() {
        val mediaItem = item
        if (mediaItem is PostVideoItem) {
            with(mediaItem.data) {
                val mp4Empty = isMp4Empty()
                val webmEmpty = isWebmEmpty()
                val av1Empty = isAv1Empty()
                clBubbleContainer.visibility = View.VISIBLE
                if (mediaItem.data.isMuted) {
                    tvHint.setText(R.string.mute_video)
                    return@with
                }

                val isMuted = Settings.getInstance().isMuteOn
                if (mp4Empty && webmEmpty && av1Empty) {
                    tvHint.setText(R.string.sound_on)
                } else {
                    tvHint.setText(if (isMuted) R.string.sound_on else R.string.sound_off)
                    // This is a global setting, so other previews pick up the change on their next
                    // bind.
                    Settings.getInstance().isMuteOn = !isMuted
                    // Recomputes the icon from the setting just written.
                    setAudioIcon(mediaItem, mp4Empty, webmEmpty, av1Empty)
                }
            }
            // Sits outside the with block, so it also runs after the muted early return; the
            // bubble hides after HINT_DELAY_MILLIS.
            clBubbleContainer.postDelayed({ clBubbleContainer.visibility = View.INVISIBLE }, HINT_DELAY_MILLIS.toLong())
        }
    }

    /**
     * Resets every view the two paths toggle, because a reused holder may still show the previous
     * item's state. Types other than image and video keep this reset state and load nothing.
     */
    override fun update(item: PostItem) {
        super.update(item)
        itemView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        ivPlay.visibility = View.INVISIBLE
        clTimerContainer.visibility = View.GONE
        clBubbleContainer.visibility = View.INVISIBLE
        tvGifTemplate.visibility = View.GONE
        with(item) {
            when (type) {
                PostItemType.IMAGE -> processImagePreview(this as PostImageItem)
                PostItemType.VIDEO -> processVideoPreview(this as PostVideoItem)
                else -> {
                }
            }
        }
    }

    init {
        // Tapping the duration timer toggles sound through showHint.
        clTimerContainer.setOnClickListener { showHint() }
    }

    /**
     * Same size rule as the image overload, applied to the video item's data.
     */
    private fun getSizes(item: PostVideoItem): List<Int?>? {
        return item.data.imgSize ?: arrayListOf(PostLayoutUtils.getDefaultContentWidth(context), item.getViewHeight(context))
    }

    companion object {
        private const val HINT_DELAY_MILLIS = 3000 // 3 секунды
    }
}
