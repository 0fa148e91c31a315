/*
 * Runs a long video player screen as a Redux-style view model. View events arrive in processAction
 * and become either VideoChange values sent to the reducer or one-shot VideoCommand values written
 * to event. Setting state ties the player status to progress updates and keeps the saved mute
 * setting in step. An observer becoming active starts progress updates, shows controls and emits
 * Mute. The close and fullscreen callbacks are assigned from outside and do nothing by default.
 */
package ru.brilaro.android.common.view.video

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import ru.brilaro.android.common.arch.presentation.ReduxViewModel
import ru.brilaro.android.common.arch.presentation.UiContract
import ru.brilaro.android.common.exo_player.PlayerState
import ru.brilaro.android.common.exo_player.PlayerStatus
import ru.brilaro.android.model.managers.Settings
import workers.Workers
import kotlin.math.max
import kotlin.math.min

class LongVideoPlayerViewModel(
    source: VideoPlayerSource,
    reducer: VideoPlayerReducer,
    mapper: VideoPresentationMapper,
    workers: Workers,
    private val stateHandle: SavedStateHandle
) : ReduxViewModel<VideoViewEvent, VideoChange, VideoPlayerState, VideoPlayerPresentationModel, UiContract>(
    workers,
    reducer,
    mapper,
    stateHandle
) {

    interface Factory {
        fun create(stateHandle: SavedStateHandle): LongVideoPlayerViewModel
    }

    /**
     * Starts from empty with only the source filled in. Every assignment re-evaluates progress
     * updates and saves the mute flag to Settings. A null source counts as not muted.
     */
    override var state = VideoPlayerState.empty.copy(source = source)
        set(value) {
            field = value
            dispatchProgressUpdates(value.playerState)

            Settings.getInstance().isMuteOn = value.source?.isMuted ?: false
            Settings.getInstance().save()
        }

    var onCloseAction: (() -> Unit) = {}

    var onFullscreenAction: (() -> Unit) = {}

    /**
     * Stops updates for Idle, Ended and Unknown. For Ready, updates run only while playWhenReady
     * is set. Any other status leaves updates as they are.
     */
    private fun dispatchProgressUpdates(playerState: PlayerState) {
        when (playerState.playbackState) {
            PlayerStatus.Idle,
            PlayerStatus.Ended,
            PlayerStatus.Unknown -> {
                stopPlayerProgressUpdates()
            }
            PlayerStatus.Ready -> {
                if (playerState.playWhenReady) {
                    startPlayerProgressUpdates()
                } else {
                    stopPlayerProgressUpdates()
                }
            }
            else -> {

            }
        }
    }

    /**
     * A width over height ratio below 1 counts as vertical, so 1080x1920 gives 0.5625 and is
     * vertical. With no source the result is false.
     */
    private fun isVerticalVideo() =
        state.source?.let { it.width.toFloat().div(it.height).let { ratio -> ratio < 1.0f } } ?: false

    private fun startPlayerProgressUpdates() {
    }

    private fun stopPlayerProgressUpdates() {
    }

    /**
     * Mute is emitted after controls are shown, on every activation and not only the first.
     */
    override fun onObserverActive(isFirstActive: Boolean) {
        super.onObserverActive(isFirstActive)

        startPlayerProgressUpdates()
        showPlayerControls()

        event.value = VideoCommand.Mute
    }

    override fun onObserverInactive() {
        super.onObserverInactive()

        stopPlayerProgressUpdates()
    }

    /**
     * No external changes are supplied, so the changes shown here all come from sendChange in
     * processAction.
     */
    override suspend fun provideChangesObservable(): Flow<VideoChange> {
        return emptyFlow()
    }

    override fun processAction(action: VideoViewEvent) {
        when (action) {
            is VideoViewEvent.Restarted -> if (state.isControlsVisible) {
                // Restarted toggles the controls: it hides them when they are visible and shows
                // them otherwise.
                sendChange(VideoChange.ControlsVisibilityChanged(false))
            } else {
                showPlayerControls()
            }
            is VideoViewEvent.VideoAppeared -> sendVideoViewed(action.videoId)
            is VideoViewEvent.PlayerStateUpdated -> {
                sendChange(VideoChange.PlayerStateChanged(action.data))
            }
            is VideoViewEvent.OrientationChanged -> {
                sendChange(VideoChange.LandscapeChanged(action.isLandscape))
            }
            is VideoViewEvent.PositionChanged -> {
                sendChange(VideoChange.PositionChanged(action.data))
            }
            is VideoViewEvent.Seek -> {
                showPlayerControls()
                event.value = VideoCommand.SeekTo(action.position)
            }
            VideoViewEvent.Resume -> {
                showPlayerControls()
                // Sends the opposite of the source's current mute flag. With no source that flag
                // counts as false, so the change asks for muted.
                val muted = state.source?.isMuted ?: false
                sendChange(VideoChange.IsMutedChanged(!muted))
            }
            VideoViewEvent.Pause -> {
                onFullscreenAction.invoke()
            }
            VideoViewEvent.Play -> {
                showPlayerControls()
                // Long.MIN_VALUE + 1 is the player's "unknown duration" marker
                val position =
                    if (state.position.duration != Long.MIN_VALUE + 1) min(
                        state.position.position + 10_000,
                        state.position.duration
                    ) else state.position.position + 10_000

                // Jumps 10 seconds ahead, capped at a known duration, so 55000 of 60000 ms gives
                // 60000. With the unknown-duration marker the cap is skipped. The Long result is
                // narrowed to Int for the command.
                event.value = VideoCommand.SeekTo(position.toInt())
            }
            VideoViewEvent.Buffering -> {
                showPlayerControls()
                // Steps back 10 seconds without going below 0, so position 4000 gives 0 and
                // position 25000 gives 15000.
                event.value =
                    VideoCommand.SeekTo(max(state.position.position - 10_000, 0L).toInt())
            }
            VideoViewEvent.Ended -> {
                showPlayerControls()
                event.value = VideoCommand.Play
            }
            VideoViewEvent.Error -> {
                showPlayerControls()
                event.value = VideoCommand.Stop
            }
            VideoViewEvent.Released -> {
                showPlayerControls()
                // Idle-or-paused is checked before ended, so a state that matches both yields
                // Stop. Anything else yields Play.
                event.value = when {
                    state.playerState.isIdleOrPaused -> VideoCommand.Stop
                    state.playerState.isEnded -> VideoCommand.Pause
                    else -> VideoCommand.Play
                }
            }
            VideoViewEvent.Stop -> {
                onCloseAction()
            }
            else -> {}
        }
    }

    private fun showPlayerControls() {
    }

    private fun sendVideoViewed(videoId: String?) {
    }
}
