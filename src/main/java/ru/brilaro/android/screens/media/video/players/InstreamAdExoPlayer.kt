/*
 * Adapts one ExoPlayer to the Yandex instream ad player interface: the ad SDK drives playback
 * through the ad methods, and progress is reported back to up to two listeners. prepareAd loads
 * the ad's media file over HTTP and attaches a per-ad Player.Listener. That listener turns
 * ExoPlayer state and isPlaying changes into prepared, started or resumed, paused, completed and
 * error events, each sent to the primary listener first and then the secondary one. Call prepareAd
 * before playAd; after release or releasePlayer the player cannot be reused.
 */
package ru.brilaro.android.screens.media.video.players

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.yandex.mobile.ads.instream.player.ad.InstreamAdPlayer
import com.yandex.mobile.ads.instream.player.ad.InstreamAdPlayerListener
import com.yandex.mobile.ads.instream.player.ad.error.InstreamAdPlayerError
import com.yandex.mobile.ads.video.playback.model.VideoAd

@OptIn(UnstableApi::class)
class InstreamAdExoPlayer(context: Context) :
    InstreamAdPlayer,
    ExoPlayerHolder {
    /**
     * Set by the SDK through setInstreamAdPlayerListener, while secondaryListener is set by
     * setSecondaryListener; either may be null and is then skipped.
     */
    private var primaryListener: InstreamAdPlayerListener? = null
    private var secondaryListener: InstreamAdPlayerListener? = null
    private var adPlayerListener: Player.Listener? = null
    /**
     * A single player is reused for every ad; prepareAd swaps its media instead of building a new
     * one.
     */
    private val player: ExoPlayer = ExoPlayer.Builder(context).build()

    override fun getPlayer(): ExoPlayer = player

    init {
        // The player stays silent until setVolume is called.
        player.volume = 0f
    }

    /**
     * Before the media is prepared, ExoPlayer reports an unknown duration (C.TIME_UNSET), not
     * zero.
     */
    override fun getAdDuration(videoAd: VideoAd): Long = player.duration

    override fun getAdPosition(videoAd: VideoAd): Long = player.currentPosition

    override fun getVolume(videoAd: VideoAd): Float = player.volume

    override fun isPlayingAd(videoAd: VideoAd): Boolean = isPlaying()

    override fun pauseAd(videoAd: VideoAd) {
        pausePlayback()
    }

    override fun playAd(videoAd: VideoAd) {
        player.play()
    }

    override fun prepareAd(videoAd: VideoAd) {
        // Every call replaces the listener with a new one bound to this ad.
        adPlayerListener?.let { player.removeListener(it) }
        val playerListener = AdPlayerListener(videoAd)
        adPlayerListener = playerListener
        player.addListener(playerListener)
        val dataSourceFactory = DefaultHttpDataSource.Factory().apply {
            setUserAgent("ad player")
        }

        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(
            MediaItem.fromUri(videoAd.mediaFile.url),
        )

        // Pausing clears playWhenReady, so the new ad does not start on its own once ready; it
        // waits for playAd.
        player.pause()
        // The true flag resets the position so the new ad plays from its start.
        player.setMediaSource(mediaSource, true)
        player.prepare()
    }

    /**
     * Only stops playback and sends no onAdStopped, unlike stopAd; the player can still take the
     * next prepareAd.
     */
    override fun releaseAd(videoAd: VideoAd) {
        player.stop()
    }

    override fun resumeAd(videoAd: VideoAd) {
        resumePlayback()
    }

    override fun setInstreamAdPlayerListener(instreamAdPlayerListener: InstreamAdPlayerListener?) {
        primaryListener = instreamAdPlayerListener
    }

    fun setSecondaryListener(instreamAdPlayerListener: InstreamAdPlayerListener?) {
        secondaryListener = instreamAdPlayerListener
    }

    // Ad volume is played back at half of the requested level
    override fun setVolume(videoAd: VideoAd, volume: Float) {
        // For example, a requested 0.8 becomes 0.4.
        player.volume = volume * 0.5f
    }

    /**
     * A skip is reported to listeners as onAdStopped, with no separate skip event.
     */
    override fun skipAd(videoAd: VideoAd) {
        stopAd(videoAd)
    }

    override fun stopAd(videoAd: VideoAd) {
        player.stop()

        primaryListener?.onAdStopped(videoAd)
        secondaryListener?.onAdStopped(videoAd)
    }

    fun isPlaying(): Boolean = player.isPlaying

    fun release() {
        player.release()
    }

    fun pausePlayback() {
        if (!player.isPlaying) return

        player.pause()
    }

    fun resumePlayback() {
        if (player.isPlaying) return

        player.play()
    }

    /**
     * Does the same as release.
     */
    override fun releasePlayer() {
        player.release()
    }

    @UnstableApi
    private inner class AdPlayerListener(
        private val videoAd: VideoAd,
    ) : Player.Listener {
        /**
         * Tells a first start from a resume; it is cleared on completion and on error, so the next
         * playback reports onAdStarted again.
         */
        private var hasStarted: Boolean = false
        /**
         * Player.STATE_* constants start at 1, so 0 never matches and the first real state always
         * passes the check below.
         */
        private var playbackState: Int = 0

        /**
         * Every drop of isPlaying reports paused, including buffering stalls and reaching the end,
         * so onAdPaused arrives before onAdCompleted.
         */
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                notifyStarted()
            } else {
                notifyPaused()
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            // Repeats of the same state are ignored, but READY after a rebuffer (READY, BUFFERING,
            // READY) fires onAdPrepared again.
            if (this.playbackState == playbackState) {
                return
            }

            this.playbackState = playbackState

            when (playbackState) {
                Player.STATE_READY -> notifyPrepared()
                Player.STATE_ENDED -> notifyCompleted()
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            hasStarted = false
            // ExoPlayer errors are not mapped to specific reasons; the original exception is
            // passed along as the cause.
            val playerError =
                InstreamAdPlayerError(InstreamAdPlayerError.Reason.UNKNOWN, error)
            primaryListener?.onError(videoAd, playerError)
            secondaryListener?.onError(videoAd, playerError)
        }

        private fun notifyPrepared() {
            primaryListener?.onAdPrepared(videoAd)
            secondaryListener?.onAdPrepared(videoAd)
        }

        private fun notifyCompleted() {
            hasStarted = false
            primaryListener?.onAdCompleted(videoAd)
            secondaryListener?.onAdCompleted(videoAd)
        }

        private fun notifyPaused() {
            primaryListener?.onAdPaused(videoAd)
            secondaryListener?.onAdPaused(videoAd)
        }

        private fun notifyStarted() {
            if (hasStarted) {
                primaryListener?.onAdResumed(videoAd)
                secondaryListener?.onAdResumed(videoAd)
            } else {
                primaryListener?.onAdStarted(videoAd)
                secondaryListener?.onAdStarted(videoAd)
            }

            hasStarted = true
        }
    }
}
