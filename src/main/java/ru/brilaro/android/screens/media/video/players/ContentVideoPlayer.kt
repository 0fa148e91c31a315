/*
 * Wraps one ExoPlayer so that an ad SDK can drive it through the content VideoPlayer interface
 * while other code reaches the player through ExoPlayerHolder. prepareVideo chooses the media
 * source from the url: an HLS playlist, a DASH manifest (or the HLS stream of muted videos), or a
 * progressive HTTP source that starts at savedSeconds. A single Player.Listener forwards state
 * changes to both listeners and times every buffering stall. release frees the player and then
 * sends the analytics built from those stall times, so it must be the last call.
 */
package ru.brilaro.android.screens.media.video.players

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import com.yandex.mobile.ads.instream.player.content.VideoPlayer
import com.yandex.mobile.ads.instream.player.content.VideoPlayerListener
import ru.brilaro.android.R
import ru.brilaro.android.clickhouse.VideoFormatParam
import ru.brilaro.android.clickhouse.sendSpinnerShowed
import ru.brilaro.android.clickhouse.sendVideoFinished
import ru.brilaro.android.model.VideoData
import ru.brilaro.android.model.managers.Settings
import ru.brilaro.android.model.post.Post
import ru.brilaro.android.model.post.PostItemType
import ru.brilaro.android.model.post.PostVideoItem
import ru.brilaro.android.utils.AppUtils
import ru.brilaro.android.utils.ExperimentManager

/**
 * The secondary constructor passes null for post and videoData, so a player built that way sends
 * no analytics and must not get a dash url, where videoData!! would throw.
 */
class ContentVideoPlayer(
    private val context: Context,
    private var url: String?,
    private val post: Post?,
    private val videoData: VideoData?,
) : ExoPlayerHolder, VideoPlayer {

    /**
     * Set by setVideoPlayerListener. Each event goes to externalListener first, then to this one.
     */
    private var videoListener: VideoPlayerListener? = null
    private var externalListener: VideoPlayerListener? = null

    /**
     * Holds milliseconds despite its name, because saveState stores currentPosition. It is the
     * start position of progressive sources and the seek target in resumeVideo.
     */
    private var savedSeconds: Long = 0

    /**
     * The 5000 ms values are the steps used by seekBack and seekForward.
     */
    private val exoPlayer: ExoPlayer = ExoPlayer.Builder(context)
        .setSeekBackIncrementMs(5000)
        .setSeekForwardIncrementMs(5000)
        .build()

    override fun getPlayer(): ExoPlayer = exoPlayer

    /**
     * Returns C.TIME_UNSET while the duration is still unknown.
     */
    override fun getVideoDuration(): Long {
        return exoPlayer.duration
    }

    override fun getVideoPosition(): Long {
        return exoPlayer.currentPosition
    }

    override fun getVolume(): Float {
        return exoPlayer.volume
    }

    /**
     * -1 means no stall is being timed.
     */
    private var loadingStartMs: Long = -1L
    /**
     * Stall lengths in milliseconds, each at least 500.
     */
    private val bufferDurations = mutableListOf<Int>()

    /**
     * Defaults to true without videoData, so such players play silent and looping.
     */
    private val muted: Boolean = videoData?.isMuted ?: true
    /**
     * Construction time, the basis of timeSpentMs in the analytics.
     */
    private val startTimeMs = System.currentTimeMillis()

    // слушатель событий плеера
    private val eventListener = object : Player.Listener {
        // A stall starts at a BUFFERING state while loading and ends at the next READY or IDLE
        // state. For example, buffering at 1000 and ready at 1700 records 700, while a 300 ms
        // stall is dropped. ENDED does not reset the timer.
        override fun onPlaybackStateChanged(state: Int) {
            when (state) {
                Player.STATE_BUFFERING -> {
                    if (exoPlayer.isLoading) {
                        loadingStartMs = System.currentTimeMillis()
                    }
                }

                Player.STATE_ENDED -> {
                    externalListener?.onVideoCompleted()
                    videoListener?.onVideoCompleted()
                }

                else -> {
                    if (state == Player.STATE_READY) {
                        // видео готово к воспроизведению
                        externalListener?.onVideoPrepared()
                        videoListener?.onVideoPrepared()
                    }
                    // While loadingStartMs is -1 this difference is meaningless, and the check on
                    // the next line discards it.
                    val loadingTimeMs = System.currentTimeMillis() - loadingStartMs
                    if (loadingStartMs != -1L && loadingTimeMs >= 500) {
                        bufferDurations.add(loadingTimeMs.toInt())
                    }
                    loadingStartMs = -1L
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            externalListener?.onVideoError()
            videoListener?.onVideoError()
        }

        // isPlaying also turns false on buffering, ending or errors, so onVideoPaused fires in
        // those cases too.
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                externalListener?.onVideoResumed()
                videoListener?.onVideoResumed()
            } else {
                externalListener?.onVideoPaused()
                videoListener?.onVideoPaused()
            }
        }
    }

    /**
     * Must stay below eventListener, because initializers run in declaration order and an earlier
     * call would pass an uninitialized listener.
     */
    init {
        exoPlayer.addListener(eventListener)
    }

    constructor(context: Context, url: String?) : this(context, url, null, null)

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Sends nothing unless both post and videoData are present.
     */
    private fun sendAnalytics() {
        if (post == null || videoData == null) return

        // The local copy lets videoData be smart-cast to non-null.
        val videoData = videoData
        val videoFormat = videoData.getSmallSizeVideoFormat()

        // The result of getSmallSizeVideoFormat is compared by equality with each format field.
        // Null or no match reports MP4.
        val videoFormatParam = when (videoFormat) {
            null -> VideoFormatParam.MP4
            videoData.av1 -> VideoFormatParam.AV1
            videoData.webm -> VideoFormatParam.WEBM
            videoData.mp4 -> VideoFormatParam.MP4
            else -> VideoFormatParam.MP4
        }
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // For example, stream volume 7 of 15 gives 46.
        val volumeLevelPercentage = (volume.toFloat() / maxVolume * 100).toInt()

        val storyData = post.storyData
        // Zero-based index of this video among the VIDEO items. For [image, video A, video B] with
        // B's data it goes -1, 0, 1. It stays -1 without storyData, and is the last video's index
        // when nothing matches.
        var videoPosition = -1
        if (storyData != null) {
            for (item in storyData) {
                if (item.type === PostItemType.VIDEO) {
                    videoPosition++
                    val videoItem = item as PostVideoItem
                    if (videoItem.data == videoData)
                        break
                }
            }
        }

        // Measures time since construction, not time spent playing.
        val timeSpentMs = (System.currentTimeMillis() - startTimeMs).toInt()

        // Отправляем событие SpinnerShowed если были буферизации
        if (bufferDurations.isNotEmpty()) {
            // Sent only if at least one stall of 500 ms or more was recorded.
            sendSpinnerShowed(
                context,
                AppUtils.getUserId(),
                post,
                videoPosition,
                videoData.duration * 1000, // в миллисекундах
                timeSpentMs,
                videoFormatParam,
                videoData.width,
                videoData.height,
                !videoData.isMuted,
                !Settings.getInstance().isMuteOn(),
                volumeLevelPercentage,
                bufferDurations,
            )
        }

        // Отправляем событие VideoFinished
        if (ExperimentManager.isVideoFinishedGroupB(context)) {
            // Sent whether or not stalls occurred, but only for the experiment group, with the
            // same stall list.
            sendVideoFinished(
                context,
                AppUtils.getUserId(),
                post,
                videoPosition,
                videoData.duration * 1000,
                timeSpentMs,
                videoFormatParam,
                videoData.width,
                videoData.height,
                !videoData.isMuted,
                !Settings.getInstance().isMuteOn(),
                volumeLevelPercentage,
                bufferDurations,
            )
        }
    }

    /**
     * Clearing the items sets mediaItemCount to zero, so resumeVideo's prepareVideo builds a
     * source from the new url instead of returning early.
     */
    fun changeUrl(url: String) {
        this.url = url
        exoPlayer.clearMediaItems()

        resumeVideo()
    }

    /**
     * Must run before prepareVideo for the saved position to apply to a progressive source.
     */
    fun restoreState(savedInstanceState: Bundle?) {
        savedSeconds = savedInstanceState?.getLong(KEY_CURRENT_SECONDS, 0L) ?: 0
    }

    /**
     * Analytics run after the player is released because sendAnalytics reads only the stored
     * fields, not exoPlayer.
     */
    fun release() {
        exoPlayer.release()
        handler.removeCallbacksAndMessages(null)
        sendAnalytics()
    }

    fun saveState(outState: Bundle?) {
        outState?.putLong(KEY_CURRENT_SECONDS, exoPlayer.currentPosition)
    }

    /**
     * Re-sets the current item with resetPosition false. A one-shot listener then seeks to the
     * current position and plays on the first state change. Does nothing when no item is loaded.
     */
    fun prepareAtSavedPosition() {
        val mediaItem = exoPlayer.currentMediaItem
        if (mediaItem != null) {
            exoPlayer.setMediaItem(mediaItem, false)
            exoPlayer.pause()

            exoPlayer.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    exoPlayer.seekTo(getVideoPosition())
                    exoPlayer.play()

                    // Removing itself inside the callback makes it run only once.
                    exoPlayer.removeListener(this)
                }
            })
            exoPlayer.prepare()
        }
    }

    fun setExternalListener(externalListener: VideoPlayerListener?) {
        this.externalListener = externalListener
    }

    override fun pauseVideo() {
        exoPlayer.pause()
    }

    /**
     * A null or blank url does nothing. An already loaded item only re-notifies videoListener, not
     * externalListener.
     */
    override fun prepareVideo() {
        if (url.isNullOrBlank()) return

        if (exoPlayer.mediaItemCount > 0) {
            videoListener?.onVideoPrepared()
            return
        }

        // Muted videos loop at zero volume, and unmuted ones play once.
        if (muted) {
            exoPlayer.volume = 0f
            exoPlayer.repeatMode = Player.REPEAT_MODE_ALL
        } else {
            exoPlayer.repeatMode = Player.REPEAT_MODE_OFF
        }

        // The flag handles audio focus only for unmuted playback, so muted videos do not take
        // focus from other audio.
        exoPlayer.setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                .build(),
            !muted
        )

        url?.let {
            when {
                // "hls" is tested before "dash", so a url containing both plays as HLS. For
                // example, ".../hls/123" becomes ".../hls/123/pl.m3u8".
                it.contains("hls") -> {
                    val mediaItem = MediaItem.Builder()
                        .setUri("$url/pl.m3u8")
                        .setMimeType(MimeTypes.APPLICATION_M3U8)
                        .build()
                    exoPlayer.setMediaItem(mediaItem)
                    exoPlayer.prepare()
                }
                it.contains("dash") -> {
                    // A dash url requires videoData. Muted dash videos play the HLS stream from
                    // videoData.hls instead of the MPD when videoData.hls has a url.
                    if (!videoData!!.isMuted || videoData.hls?.url == null) {
                        val mediaItem = MediaItem.Builder()
                            .setUri("$url/pl.mpd")
                            .setMimeType(MimeTypes.APPLICATION_MPD)
                            .build()
                        exoPlayer.setMediaItem(mediaItem)
                        exoPlayer.prepare()
                    } else {
                        val mediaItem = MediaItem.Builder()
                            .setUri(videoData.hls?.url + "/pl.m3u8")
                            .setMimeType(MimeTypes.APPLICATION_M3U8)
                            .build()
                        exoPlayer.setMediaItem(mediaItem)
                        exoPlayer.prepare()
                    }
                }
                else -> {
                    // The HTTP source sends the app's user agent and feeds a bandwidth meter.
                    val dataSourceFactory = DefaultHttpDataSource.Factory().apply {
                        setUserAgent(
                            Util.getUserAgent(
                                context,
                                context.getString(R.string.default_application_name)
                            )
                        )
                        setTransferListener(
                            DefaultBandwidthMeter.Builder(context).build()
                        )
                    }
                    val mediaSourceFactory =
                        ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(
                            MediaItem.fromUri(it)
                        )
                    exoPlayer.pause()
                    // Starts playback at savedSeconds milliseconds.
                    exoPlayer.setMediaSource(mediaSourceFactory, this.savedSeconds)
                    exoPlayer.prepare()
                }
            }
        }
    }

    /**
     * isNewItem is read before prepareVideo loads anything. For a new item, the midpoint seek is
     * skipped while the duration is still C.TIME_UNSET, and the final seek to savedSeconds sets
     * the start. An item that is already loaded is only paused and played again.
     */
    override fun resumeVideo() {
        val isNewItem = exoPlayer.mediaItemCount == 0
        prepareVideo()
        exoPlayer.pause()
        if (isNewItem) {
            val seekToPosition = getVideoDuration() / 2
            if (getVideoDuration() != C.TIME_UNSET) exoPlayer.seekTo(seekToPosition)
            exoPlayer.play()
            exoPlayer.seekTo(savedSeconds)
        }
        exoPlayer.play()
    }

    override fun setVideoPlayerListener(listener: VideoPlayerListener?) {
        videoListener = listener
    }

    companion object {
        /**
         * Shared key for saveState and restoreState.
         */
        private const val KEY_CURRENT_SECONDS = "KEY_CURRENT_SECONDS"
    }

}
