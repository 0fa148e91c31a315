/*
 * Plays a post's video in one PlayerView, sharing it between a content player and an optional
 * in-stream ad player from the Yandex ads SDK. The init block creates the content player, makes it
 * current and binds it to the view and the external control view. tryShowAd, called while content
 * is idle, starts content and may create the ad player and load an ad, which bindAd ties to both
 * players through an InstreamAdBinder. Ad player callbacks then move the view between the two
 * players, and currentPlayer records which one is shown. release() unbinds the binder and frees
 * both players.
 */
package ru.brilaro.android.screens.media.video.players

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.PlayerView
import com.yandex.mobile.ads.instream.InstreamAd
import com.yandex.mobile.ads.instream.InstreamAdBinder
import com.yandex.mobile.ads.instream.InstreamAdLoadListener
import com.yandex.mobile.ads.instream.player.ad.InstreamAdPlayerListener
import com.yandex.mobile.ads.instream.player.ad.InstreamAdView
import com.yandex.mobile.ads.instream.player.ad.error.InstreamAdPlayerError
import com.yandex.mobile.ads.instream.player.content.VideoPlayerListener
import com.yandex.mobile.ads.video.playback.model.VideoAd
import ru.brilaro.android.R
import ru.brilaro.android.clickhouse.AdType
import ru.brilaro.android.clickhouse.sendAdLoadFailed
import ru.brilaro.android.model.VideoData
import ru.brilaro.android.model.managers.InstreamAdsManger
import ru.brilaro.android.model.managers.Settings
import ru.brilaro.android.model.post.Post
import ru.brilaro.android.utils.AppUtils

/**
 * The constructor is private, so instances come from Builder.build; url, contentListener and
 * controlView are used only in init.
 */
class InstreamVideoPlayer private constructor(
    private val post: Post,
    private val videoData: VideoData,
    private val playerView: PlayerView,
    private val adView: InstreamAdView,
    url: String?,
    contentListener: Player.Listener?,
    controlView: PlayerControlView?,
    private val videoAdListener: VideoAdListener?
) : ExoPlayerHolder {

    /**
     * Set only in bindAd after an ad loads; while it stays null, release skips the binder cleanup.
     */
    private var adBinder: InstreamAdBinder? = null
    private var controlView: PlayerControlView? = null
    private var adPlayer: InstreamAdExoPlayer? = null
    private val contentPlayer: ContentVideoPlayer
    /**
     * Holds either contentPlayer or adPlayer; isContentPlaying and stopAdIfActive compare it by
     * reference, and getPlayer exposes its ExoPlayer.
     */
    private var currentPlayer: ExoPlayerHolder
    /**
     * Counts content playback errors for the lifetime of this object; it is never reset, so each
     * error moves to the next fallback format.
     */
    private var errorCount = 0

    override fun getPlayer(): ExoPlayer = currentPlayer.player

    /**
     * Point the view back at content and pause the ad player, which stays alive for later ads until
     * release().
     */
    private fun onAdFinished() {
        switchToContent()
        // If content had already reached STATE_ENDED when the ad finished, it is prepared again at
        // its saved position so it can be played from there.
        if (contentPlayer.player.playbackState == Player.STATE_ENDED) {
            contentPlayer.prepareAtSavedPosition()
        }
        adPlayer?.pausePlayback()
    }

    private fun switchToContent() {
        currentPlayer = contentPlayer
        playerView.player = currentPlayer.player
        playerView.requestFocus()
    }

    /**
     * Does nothing until setupAdPlayer has created an ad player.
     */
    private fun switchToAdPlayer() {
        val adPlayer = adPlayer ?: return
        currentPlayer = adPlayer
        playerView.player = currentPlayer.player
        // Content is paused and the external controls hidden, so only the ad plays and the
        // controls do not act while it is shown.
        contentPlayer.player.pause()
        controlView?.hide()
        playerView.requestFocus()
    }

    private fun setupAdPlayer() {
        val context = playerView.context
        // The ad player's callbacks drive every switch between ad and content: start and resume
        // show the ad; completion and stop return to content.
        adPlayer = InstreamAdExoPlayer(context).apply {
            setSecondaryListener(object : InstreamAdPlayerListener {
                override fun onAdCompleted(videoAd: VideoAd) {
                    onAdFinished()
                }

                private fun wrapAdView(player: InstreamVideoPlayer) {
                    // Needs a view with R.id.LinearLayout whose parent is a LinearLayout; if the
                    // view is absent or already wrapped nothing is wrapped.
                    adView.findViewById<View?>(R.id.LinearLayout)?.let { sourceView ->
                        // Оборачиваем кликабельное вью рекламы во FrameLayout
                        val linearLayout = sourceView.parent as? LinearLayout ?: return@let

                        // Обёртка принимает клики и фокус вместо исходного вью
                        val wrap = FrameLayout(sourceView.context).apply {
                            isClickable = true
                            isFocusable = true
                        }
                        sourceView.let {
                            it.isClickable = false
                            it.isFocusable = false
                        }

                        linearLayout.removeView(sourceView)

                        linearLayout.addView(wrap)
                        wrap.addView(sourceView)
                        // Переносим отступы исходного вью на обёртку
                        val wrapParams = wrap.layoutParams as LinearLayout.LayoutParams

                        // If the source view's params carry no margins, the wrap gets zero
                        // margins.
                        val sourceMargins = sourceView.layoutParams as? ViewGroup.MarginLayoutParams

                        wrapParams.setMargins(
                            sourceMargins?.leftMargin ?: 0,
                            sourceMargins?.topMargin ?: 0,
                            sourceMargins?.rightMargin ?: 0,
                            sourceMargins?.bottomMargin ?: 0
                        )
                        wrap.layoutParams = wrapParams


                        // Удаление отступов рекламы
                        (sourceView.layoutParams as FrameLayout.LayoutParams).apply {
                            setMargins(0, 0, 0, 0)
                        }.let {
                            sourceView.layoutParams = it
                        }

                        // A click on the wrap notifies videoAdListener first, then forwards to the
                        // original view, so any click listener set on that view still runs.
                        wrap.setOnClickListener {
                            performAdClick(player, sourceView, it)
                        }
                    }
                }

                private fun performAdClick(
                    player: InstreamVideoPlayer,
                    adClickView: View,
                    view: View
                ) {
                    // Сообщаем слушателю о клике по рекламе, также вызываем клик по исходному вью
                    player.videoAdListener?.onAdClick()
                    adClickView.performClick()
                }

                override fun onAdResumed(videoAd: VideoAd) {
                    switchToAdPlayer()
                }

                override fun onAdStarted(videoAd: VideoAd) {
                    switchToAdPlayer()

                    // Для обработки клика
                    adView.post {
                        wrapAdView(this@InstreamVideoPlayer)
                    }

                    videoAdListener?.onAdShown()
                }

                override fun onAdStopped(videoAd: VideoAd) {
                    onAdFinished()
                }

                override fun onAdSkipped(videoAd: VideoAd) {
                }

                override fun onAdPaused(videoAd: VideoAd) {
                }

                override fun onAdBufferingStarted(videoAd: VideoAd) {
                }

                override fun onAdBufferingFinished(videoAd: VideoAd) {
                }

                override fun onAdPrepared(videoAd: VideoAd) {
                }

                override fun onVolumeChanged(videoAd: VideoAd, volume: Float) {
                }

                override fun onError(videoAd: VideoAd, error: InstreamAdPlayerError) {
                    val context = playerView.context
                    // Ad playback errors are only reported, with user id, post id, the error
                    // reason name and the underlying message; the view is not switched here.
                    context.sendAdLoadFailed(
                        AppUtils.getUserId(),
                        AdType.VIDEO_END,
                        post.id,
                        "error reason - ${error.reason.name} \n error - ${error.underlyingError.message}",
                    )
                }
            })
        }
    }

    /**
     * setupAdPlayer must run first, because bindAd returns without binding when adPlayer is null.
     */
    private fun loadAd() {
        videoAdListener?.onAdLoadStarted()
        InstreamAdsManger.loadAd(object : InstreamAdLoadListener {
            override fun onInstreamAdFailedToLoad(reason: String) {
                videoAdListener?.onAdLoadFailed(reason)
                // Falls back to tryShowAd(false), which at most resumes content if it is still
                // idle and never starts another load.
                tryShowAd(false)
            }

            override fun onInstreamAdLoaded(instreamAd: InstreamAd) {
                bindAd(instreamAd)
            }
        })
    }

    private fun bindAd(ad: InstreamAd) {
        val adPlayer = adPlayer ?: return
        // The binder gets both players, so the SDK controls when content pauses for the ad.
        InstreamAdBinder(playerView.context, ad, adPlayer, contentPlayer)
            .also { adBinder = it }
            .bind(adView)
    }

    fun isContentPlaying(): Boolean {
        return currentPlayer == contentPlayer
    }

    fun saveState(outState: Bundle) {
        contentPlayer.saveState(outState)
    }

    fun release() {
        // The binder is unbound and its players and listeners are cleared before either player is
        // released.
        adBinder?.let {
            it.unbind()
            it.invalidateVideoPlayer()
            it.invalidateAdPlayer()
            it.setInstreamAdListener(null)
            it.setVideoAdPlaybackListener(null)
        }

        adPlayer?.release()

        contentPlayer.release()
    }

    fun pause() {
        contentPlayer.pauseVideo()
        adPlayer?.pausePlayback()
    }

    fun stopAdIfActive() {
        if (currentPlayer == adPlayer) {
            adPlayer?.resumePlayback()
        }
    }

    fun restoreState(state: Bundle?) {
        // State is restored only while content is shown; if an ad is on screen, the bundle is
        // ignored.
        if (isContentPlaying()) {
            contentPlayer.restoreState(state)
        }
    }

    fun setVolume(volume: Float) {
        // Only the content player's volume changes; the ad player keeps its own volume.
        contentPlayer.player.volume = volume
    }

    fun tryShowAd(withAd: Boolean) {
        // Acts only while content is idle; once content has left STATE_IDLE, repeated calls do
        // nothing, so they create no extra ad player or load.
        if (contentPlayer.player.playbackState != Player.STATE_IDLE) {
            return
        }
        contentPlayer.resumeVideo()
        playerView.requestFocus()
        // An ad is requested only when the settings allow ads, the caller asks for one and the
        // post is not adult; otherwise content just plays.
        if (!Settings.getInstance().isAdsDisabled && withAd && !post.isAdult) {
            setupAdPlayer()
            loadAd()
        }
    }

    interface VideoAdListener {
        fun onAdClick()
        fun onAdLoadStarted()
        fun onAdLoadFailed(reason: String)
        fun onAdShown()
    }

    /**
     * Controller and listener property вынесени, тчобы предать в конструктор при инициализации
     */
    class Builder {

        private var controlView: PlayerControlView? = null
        private var contentListener: Player.Listener? = null
        private var adListener: VideoAdListener? = null

        /**
         * Any setter that was not called leaves its value null, and the player then runs without
         * that listener or control view.
         */
        fun build(
            post: Post, videoData: VideoData, exoPlayerView: PlayerView,
            url: String?, instreamAdView: InstreamAdView
        ): InstreamVideoPlayer {
            return InstreamVideoPlayer(
                post,
                videoData,
                exoPlayerView,
                instreamAdView,
                url,
                contentListener,
                controlView,
                adListener
            )
        }

        fun setContentListener(contentVideoPlayerListener: Player.Listener): Builder {
            contentListener = contentVideoPlayerListener
            return this
        }

        fun setControlView(playerControlView: PlayerControlView): Builder {
            controlView = playerControlView
            return this
        }

        fun setVideoAdListener(videoAdListener: VideoAdListener): Builder {
            this.adListener = videoAdListener
            return this
        }
    }

    init {
        // currentPlayer is assigned inside also, so the non-null var is set together with
        // contentPlayer, and content is shown first.
        contentPlayer =
            ContentVideoPlayer(playerView.context, url, post, videoData).also { currentPlayer = it }
        contentListener?.let { contentPlayer.player.addListener(it) }
        contentPlayer.setExternalListener(
            object : VideoPlayerListener {
                override fun onVideoPrepared() {}
                override fun onVideoPaused() {}
                override fun onVideoResumed() {
                    // Returns the view to content on resume unless the ad player exists and is
                    // playing, so a content resume during an ad does not take over the view.
                    if (adPlayer == null || adPlayer?.isPlaying() == false) {
                        switchToContent()
                    }
                }

                override fun onVideoCompleted() {}
                override fun onVideoError() {
                    errorCount++
                    val minimumWeightFormat = videoData.getMinimumWeightFormat(errorCount)
                    if (minimumWeightFormat == null) {
                        Toast.makeText(
                            playerView.context,
                            R.string.common_error,
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        contentPlayer.changeUrl(minimumWeightFormat)
                    }
                }
            })

        // The view's built-in controller is off; the separate control view is bound only to the
        // content player, so it never drives the ad player.
        playerView.useController = false

        this.controlView = controlView
        controlView?.player = contentPlayer.player

        playerView.player = contentPlayer.player
        playerView.requestFocus()
    }
}
