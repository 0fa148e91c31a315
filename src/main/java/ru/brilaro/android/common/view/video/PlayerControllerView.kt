/*
 * A video controller overlay that turns taps, button clicks and seek-bar drags into VideoViewEvent
 * values sent through onAction, and redraws itself from a PlayerMode passed to render. Listeners
 * are wired once in onFinishInflate, and after that the owner calls render for each new state and
 * mute flag. render takes the position and player state out of a Regular mode, or nulls for Idle,
 * and hands them on to the update helpers. isSeeking is shared by the seek-bar listener and
 * updateProgress.
 */
package ru.brilaro.android.common.view.video

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.brilaro.android.R
import ru.brilaro.android.common.android.GestureTapListener
import ru.brilaro.android.common.android.SeekBarListener
import ru.brilaro.android.common.android.setImageResource as setImageRes
import ru.brilaro.android.common.exo_player.PlayerState
import ru.brilaro.android.common.exo_player.PlayerStatus
import ru.brilaro.android.common.exo_player.Position
import ru.brilaro.android.common.utils.formatDuration
import ru.brilaro.android.databinding.ViewPlayerControllerBinding
import ru.brilaro.android.common.android.setVisible

class PlayerControllerView : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * This is the only outlet for every event the view produces; while it is null, taps and clicks
     * are dropped.
     */
    var onAction: ((VideoViewEvent) -> Unit)? = null

    /**
     * This is true between the seek bar's start and end touch, and updateProgress skips moving the
     * thumb meanwhile so incoming positions do not overwrite a drag.
     */
    private var isSeeking = false

    internal val binding: ViewPlayerControllerBinding by viewBinding(attachToRoot = true)

    /**
     * A single tap sends Restarted. A double tap sends an event only while rewind and fast-forward
     * are both visible, which is not the case in Idle mode.
     */
    internal val gestureListener by lazy {
        GestureTapListener(
            onSingleTap = {
                onAction?.invoke(VideoViewEvent.Restarted)
            },
            onDoubleTap = {
                if (binding.rewind.isVisible && binding.fastForward.isVisible) {
                    // The value passed in is compared with half the view width: on a 1080 px view,
                    // 300 sends Buffering and 700 sends Play.
                    val controlsWidth = width / 2f
                    val event = if (it < controlsWidth) VideoViewEvent.Buffering else VideoViewEvent.Play
                    onAction?.invoke(event)
                }
            }
        )
    }

    private val gestureDetector: GestureDetectorCompat by lazy { GestureDetectorCompat(context, gestureListener) }

    private fun initView() {
        binding.playPause.setOnClickListener { onAction?.invoke(VideoViewEvent.Released) }
        binding.rewind.setOnClickListener { onAction?.invoke(VideoViewEvent.Buffering) }
        binding.fastForward.setOnClickListener { onAction?.invoke(VideoViewEvent.Play) }
        binding.fullscreen.setOnClickListener { onAction?.invoke(VideoViewEvent.Pause) }
        // Only user-made changes send Seek. Progress set by updateProgress reports false, so it
        // does not loop back as a seek.
        binding.progressBar.setOnSeekBarChangeListener(
            SeekBarListener(
                onProgressChange = { progress, isProgressFromUser ->
                    if (isProgressFromUser) onAction?.invoke(VideoViewEvent.Seek(progress))
                },
                onStartTouch = { isSeeking = true },
                onEndTouch = { isSeeking = false }
            )
        )
        binding.isMute.setOnClickListener { onAction?.invoke(VideoViewEvent.Resume) }
    }

    private fun setControlsVisible(mode: PlayerMode) {
        val isVisible = mode !is PlayerMode.Idle
        binding.rewind.setVisible(isVisible)
        binding.fastForward.setVisible(isVisible)
        binding.progress.setVisible(isVisible)
        binding.progressBar.setVisible(isVisible)
        binding.fullscreen.setVisible(isVisible)
        binding.playPause.setVisible(isVisible)
        binding.isMute.setVisible(isVisible)
    }

    /**
     * A null state (Idle) only hides the buffering bar and leaves the play/pause icon as it was.
     */
    private fun updatePlaybackState(state: PlayerState?) {
        if (state == null) {
            binding.bufferingBar.isVisible = false
        } else {
            // The project's extension, not ImageView's own setImageResource
            binding.playPause.setImageRes(
                when {
                    state.isIdleOrPaused -> R.drawable.ic_controls_play
                    state.isEnded -> R.drawable.ic_controls_replay
                    else -> R.drawable.ic_controls_pause
                }
            )
            // While buffering, the button becomes invisible but keeps its layout space, and the
            // buffering bar shows in its place.
            binding.playPause.isInvisible = state.playbackState == PlayerStatus.Buffering
            binding.bufferingBar.isVisible = state.playbackState == PlayerStatus.Buffering
        }
    }

    private fun updateProgress(position: Position) {
        // This builds a "current/total" text in which only the current part carries the white
        // span.
        binding.progress.text = SpannableStringBuilder().also { builder ->
            val color = ForegroundColorSpan(Color.WHITE)
            builder.append(formatDuration(position.position), color, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.append("/")
            builder.append(formatDuration(position.duration))
        }
        // With a duration of 0, max becomes 0 and neither progress value is touched. A position of
        // 5000 of 60000 gives max 60000 and progress 5000, unless the user is dragging.
        binding.progressBar.max = position.duration.toInt()
        if (position.duration != 0L) {
            if (!isSeeking) {
                binding.progressBar.progress = position.position.toInt()
            }
            binding.progressBar.secondaryProgress = position.bufferedPosition.toInt()
        }
    }

    /**
     * Listeners are attached here, so they exist only once the view has been inflated from XML.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        initView()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (event == null) {
            super.onTouchEvent(event)
        } else if (gestureDetector.onTouchEvent(event)) {
            if (event.action == MotionEvent.ACTION_UP) {
                performClick()
            } else {
                super.onTouchEvent(event)
            }
        } else {
            true
        }
    }

    /**
     * Idle hides the progress and every control, while Regular shows them and refreshes the text,
     * seek bar and play/pause. setControlsVisible runs last, so its visibility settings win.
     */
    fun render(state: PlayerMode, isMuted: Boolean) {
        val position = when (state) {
            is PlayerMode.Regular -> state.position
            PlayerMode.Idle -> null
        }
        binding.progress.isVisible = position != null
        binding.progressBar.isVisible = position != null
        position?.let(::updateProgress)
        val status = when (state) {
            is PlayerMode.Regular -> state.playerState
            PlayerMode.Idle -> null
        }
        updatePlaybackState(status)
        setControlsVisible(state)
        // Mute is shown through the button's activated state rather than by swapping its image.
        binding.isMute.isActivated = isMuted
    }
}
