/*
 * Hosts a video surface with controller and loading overlays, driven by a view model. setViewModel
 * must run before anything dispatches, because viewModel is lateinit. It subscribes renderModel
 * and renderEvent to the view model's streams, and sends player state changes and controller
 * actions back as events. renderModel loads new media only when the source tag changes, then
 * resizes the view and toggles the overlays. Window attach and detach hand the player surface to
 * the PlayerHolder, which is created lazily.
 */
package ru.brilaro.android.common.view.video

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.annotation.OptIn
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.AspectRatioFrameLayout
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlin.math.min
import kotlin.math.roundToInt
import ru.brilaro.android.common.arch.presentation.ContentItem as UIEvent
import ru.brilaro.android.common.exo_player.PlayerHolder
import ru.brilaro.android.databinding.ViewVideoPlayerBinding

class VideoPlayerView : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val binding by viewBinding<ViewVideoPlayerBinding>(CreateMethod.INFLATE, false)

    /**
     * Set only by setViewModel; renderModel, renderEvent, pause, resume and setLandscape throw if
     * they are called before it.
     */
    private lateinit var viewModel: LongVideoPlayerViewModel
    /**
     * Created on first access, using this view's context.
     */
    private val player by lazy { PlayerHolder(context) }

    /**
     * Kept only to compare media source tags, so an unchanged source is not reloaded. It is null
     * before the first render, so any source with a non-null tag loads then.
     */
    private var lastModel: VideoPlayerPresentationModel? = null

    private var currentDialog: Dialog? = null

    @OptIn(UnstableApi::class)
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Zoom fills the view and crops video whose ratio differs from the view's. The built-in
        // controller is off, and controls are rendered through controllerState.
        binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        binding.playerView.useController = false
    }

    @OptIn(UnstableApi::class)
    fun renderModel(model: VideoPlayerPresentationModel) {
        // Load the source only when its media item tag differs from the last rendered one
        model.videoState.mediaSource?.takeIf { lastModel?.videoState?.mediaSource?.mediaItem?.playbackProperties?.tag != it.mediaItem.playbackProperties?.tag }?.let {
            // Seek and play follow load so playback starts at the model's position, and
            // VideoAppeared is sent once per new source.
            player.load(it)
            player.seekTo(model.videoState.position.position)
            player.play()
            viewModel.dispatch(VideoViewEvent.VideoAppeared(model.videoState.videoId))
        }
        // Sizing and overlay visibility run on every render, even when the source is unchanged.
        adjustVideoSize(model.videoState.aspectRatio, model.videoState.isLandscape)
        binding.controllerState.isVisible = model.contentState is ViewState.ControlsState
        binding.loadingState.isVisible = model.contentState is ViewState.LoadingState

        binding.controllerState.render(model.controllerState, model.videoState.isMuted)
        // Mute is applied on each render, so the player matches the icon drawn from the same flag.
        player.setMuted(model.videoState.isMuted)


        // Stored last, so the next call compares against this model's source.
        lastModel = model
    }

    private fun adjustVideoSize(ratio: Float, isFullscreen: Boolean) {
        // Non-positive ratios select a fixed height mode instead of an aspect ratio
        if (ratio <= 0) {
            // For example, -2 on a 1080 px wide screen gives 1080 / 1.33 ≈ 812 px, while -1 or any
            // other non-positive value fills the parent. Width is left unchanged.
            val height = when (ratio) {
                -1f -> ViewGroup.LayoutParams.MATCH_PARENT
                -2f -> (resources.displayMetrics.widthPixels / 1.33f).roundToInt()
                else -> ViewGroup.LayoutParams.MATCH_PARENT
            }

            // The cast fails if the view has no layout params yet. Reassigning the params triggers
            // a new layout pass.
            val layoutParams = layoutParams as ViewGroup.LayoutParams
            layoutParams.height = height
            this.layoutParams = layoutParams
        } else {
            // In landscape the ratio is ignored and the view takes the full screen size.
            val (width, height) = if (isFullscreen) {
                calculateFullscreenSize()
            } else {
                calculateRegularSize(ratio)
            }

            val layoutParams = layoutParams as ViewGroup.LayoutParams
            layoutParams.width = width
            layoutParams.height = height
            this.layoutParams = layoutParams
        }
    }

    private fun calculateFullscreenSize(): Pair<Int, Int> {
        val screenWidth = resources.displayMetrics.widthPixels
        val screenHeight = resources.displayMetrics.heightPixels
        return screenWidth to screenHeight
    }

    private fun calculateRegularSize(aspectRatio: Float): Pair<Int, Int> {
        val screenWidth = resources.displayMetrics.widthPixels
        val screenHeight = resources.displayMetrics.heightPixels
        val width = screenWidth
        // Width is always the screen width, and height is width / ratio capped at the screen
        // height. For example, 1080 px at ratio 1.78 gives 607 px.
        val height = min(width / aspectRatio, screenHeight.toFloat()).roundToInt()
        return width to height
    }


    /**
     * Must run before any render or dispatch, since it sets viewModel; both observers are tied to
     * lifecycleOwner.
     */
    fun setViewModel(lifecycleOwner: LifecycleOwner, viewModel: LongVideoPlayerViewModel) {
        this.viewModel = viewModel
        viewModel.observableModel.observe(lifecycleOwner, ::renderModel)
        viewModel.observableEvent.observe(lifecycleOwner, ::renderEvent)

        // Player state changes are forwarded as events; release clears this callback.
        player.onStateChanged = {
            viewModel.dispatch(VideoViewEvent.PlayerStateUpdated(it))
        }

        // Every controller action also fires onTap after it is dispatched.
        binding.controllerState.onAction = {
            viewModel.dispatch(it)
            onTap()
        }
    }

    /**
     * Only VideoCommand events are handled here; all others go to commonEventHandler, which does
     * nothing unless it is set.
     */
    fun renderEvent(event: UIEvent) {
        if (event is VideoCommand) {
            when (event) {
                is VideoCommand.SeekTo -> player.seekTo(event.position.toLong())
                // Reset and Mute report the player's current position or state back instead of
                // acting on the player.
                VideoCommand.Reset -> viewModel.dispatch(VideoViewEvent.PositionChanged(player.position))
                VideoCommand.Mute -> viewModel.dispatch(VideoViewEvent.PlayerStateUpdated(player.state))
                VideoCommand.Stop -> player.play()
                VideoCommand.Play -> player.pause()
                VideoCommand.Pause -> player.restart()
            }
        } else {
            commonEventHandler(event)
        }
    }

    /**
     * keepScreenOn is cleared here and set again in resume.
     */
    fun pause() {
        binding.playerView.keepScreenOn = false
        viewModel.dispatch(VideoViewEvent.Ended)
    }

    /**
     * Clears both callbacks so neither reaches the view model after the player is released.
     */
    fun release() {
        player.release()
        binding.controllerState.onAction = null
        player.onStateChanged = null
    }

    fun resume() {
        binding.playerView.keepScreenOn = true
        viewModel.dispatch(VideoViewEvent.Error)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Pairs with onDetachedFromWindow, so the surface follows the view's window lifetime;
        // detach also dismisses any open dialog.
        player.attachView(binding.playerView)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        player.detachView(binding.playerView)
        currentDialog?.dismiss()
    }

    /**
     * Defaults are no-ops, so events and taps are dropped until a handler is assigned.
     */
    var commonEventHandler: (UIEvent) -> Unit = {}
    var onTap: () -> Unit = {}

    /**
     * Only dispatches; renderModel reads sizing from the model's isLandscape flag.
     */
    fun setLandscape(landscape: Boolean) {
        viewModel.dispatch(VideoViewEvent.OrientationChanged(landscape))
    }
}
