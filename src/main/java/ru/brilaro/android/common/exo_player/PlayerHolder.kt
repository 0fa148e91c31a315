/*
 * Wraps one ExoPlayer and ties it to audio focus. Player listeners copy playWhenReady and the
 * mapped playback status into holderState, notify onStateChanged, and request or give up focus
 * based on that status. Focus callbacks in turn pause, resume or lower the volume. Because init
 * touches player, the track selector and player are created when the holder is constructed. The
 * focus callbacks are bound before any listener is added.
 */
package ru.brilaro.android.common.exo_player

import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.PlayerView
import ru.brilaro.android.common.android.AudioFocusHelper

class PlayerHolder(private val context: Context) {

    val position: Position
        get() = Position(
            player.currentPosition,
            player.bufferedPosition,
            player.duration
        )

    val state: PlayerState
        get() = holderState.playerState

    /**
     * Called with each new state after holderState has been updated, from both the playWhenReady
     * listener and the playback-status listener.
     */
    var onStateChanged: ((PlayerState) -> Unit)? = null

    private val trackSelector: DefaultTrackSelector by lazy {
        TrackSelectorFactory.createTrackSelector(context)
    }

    private val player: ExoPlayer by lazy {
        ExoPlayerFactory.createPlayer(context, trackSelector)
    }

    private val audioHelper: AudioFocusHelper by lazy {
        AudioFocusHelper(context)
    }

    private val holderState: PlayerHolderState =
        PlayerHolderState()

    /**
     * Set when a duck lowers the volume to 0.2, and cleared when focus is regained.
     */
    private var isDucked = false

    init {
        bindPlayerCallbacks()

        player.addListener(ExoPlayerAudioListenerAdapter {
            // Volume reports are recorded only while not ducked, so the 0.2 duck level is not
            // saved as currentVolume, which onGain restores.
            if (!isDucked) {
                holderState.previousVolume = holderState.currentVolume
                holderState.currentVolume = it
            }
            if (holderState.playerState.playbackState == PlayerStatus.Ready && holderState.playerState.playWhenReady) {
                audioHelper.requestFocus()
            }
        })

        player.addListener(
            ExoPlayerEventListenerAdapter(
                { playWhenReady, _ ->
                    val newState = holderState.playerState.copy(
                        playWhenReady = playWhenReady
                    )
                    holderState.playerState = newState
                    onStateChanged?.invoke(newState)
                },
                { playerStateChanged ->
                    val ps = PlayerStatus.fromCode(playerStateChanged)
                    val newState = holderState.playerState.copy(
                        playbackState = ps
                    )
                    holderState.playerState = newState
                    onStateChanged?.invoke(newState)
                    // Focus is requested in Ready only when playWhenReady is set. Buffering leaves
                    // focus unchanged. Ended, Idle and unmapped codes give focus up.
                    when (ps) {
                        PlayerStatus.Buffering -> {
                        }
                        PlayerStatus.Ready -> {
                            if (newState.playWhenReady) audioHelper.requestFocus() else audioHelper.abandonFocus()
                        }
                        PlayerStatus.Ended -> audioHelper.abandonFocus()
                        PlayerStatus.Idle -> audioHelper.abandonFocus()
                        PlayerStatus.Unknown -> audioHelper.abandonFocus()
                    }
                }
            )
        )
    }

    fun attachView(view: PlayerView) {
        view.player = player
    }

    fun detachView(view: PlayerView) {
        view.player = null
    }

    fun pause() {
        player.playWhenReady = false
    }

    fun load(mediaSource: MediaSource) {
        player.setMediaSource(mediaSource)
        player.prepare()
        // Marks the player as prepared; release sets this back to true.
        holderState.needPrepare = false
    }

    fun release() {
        audioHelper.abandonFocus()
        player.release()
        holderState.needPrepare = true
    }

    fun play() {
        if (!player.playWhenReady) player.playWhenReady = true
    }

    fun seekTo(position: Long) {
        player.seekTo(position)
    }

    fun setMuted(muted: Boolean) {
        setVolume(if (muted) 0f else 1f)
    }

    /**
     * previousVolume keeps the value from before this call. For example, setMuted(true) after a
     * volume of 1 leaves previous at 1 and current at 0.
     */
    fun setVolume(volume: Float) {
        holderState.previousVolume = holderState.currentVolume
        holderState.currentVolume = volume
        player.volume = volume
    }

    fun restart() {
        seekTo(0)
        play()
    }

    private fun bindPlayerCallbacks() {
        audioHelper.onGain = {
            if (holderState.shouldPlayWhenReady || player.playWhenReady) {
                player.playWhenReady = true
                isDucked = false
                player.volume = holderState.currentVolume
            }
            holderState.shouldPlayWhenReady = false
        }

        audioHelper.onLoss = {
            player.playWhenReady = false
        }
        audioHelper.onDuck = {
            isDucked = true
            player.volume = 0.2f
        }
        audioHelper.onTransientLoss = {
            holderState.shouldPlayWhenReady = player.playWhenReady
            player.playWhenReady = false
        }
    }
}
