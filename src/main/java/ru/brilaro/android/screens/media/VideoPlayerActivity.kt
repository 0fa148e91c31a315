/*
 * Plays one post's video full screen with Media3 controls, an instream ad player, a panel of post
 * actions and a stream of analytics events. A caller starts it through launch, which puts the
 * post, the video data and a display mode into the intent. onCreate restores or reads the post,
 * builds an InstreamVideoPlayer around the layout's views and wires the touch, scrub, visibility
 * and orientation listeners; startVideo then tries an ad and installs the swipe and tap handling.
 * The shared state is videoPlayer, post, adId, scrubStart and a main-thread handler that drives
 * the buffering spinner. The options menu saves or copies the MP4 and WebM URLs, and saving passes
 * through a storage-permission request that parks the URL in the intent extra "shareUrl".
 */
package ru.brilaro.android.screens.media

import app.analytics.EventName
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout

import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.TimeBar

import com.google.android.material.snackbar.Snackbar
import com.briletec.controls.ProgressDrawable
import com.briletec.utils.DisplayUtils
import com.briletec.utils.PermissionRequester

import ui.reveal.SwipeDismissListener

import kotlin.jvm.JvmStatic

import ru.brilaro.android.R
import ru.brilaro.android.adapters.holders.PostHolder
import ru.brilaro.android.clickhouse.VideoType
import ru.brilaro.android.clickhouse.sendAdVideoEvent
import ru.brilaro.android.clickhouse.sendPermissionApproveEvent
import ru.brilaro.android.clickhouse.sendPermissionDenyEvent
import ru.brilaro.android.clickhouse.sendPermissionRequestEvent
import ru.brilaro.android.clickhouse.sendVideoEvent
import ru.brilaro.android.controls.PostActionsView
import ru.brilaro.android.databinding.ActivityVideoPlayerBinding
import ru.brilaro.android.databinding.ItemExoControllerBinding
import ru.brilaro.android.model.EntityData
import ru.brilaro.android.model.ThemeType
import ru.brilaro.android.model.VideoData
import ru.brilaro.android.model.comment.Comment
import ru.brilaro.android.model.managers.Settings
import ru.brilaro.android.model.post.Post
import ru.brilaro.android.screens.ToolbarActivity
import ru.brilaro.android.screens.media.video.players.InstreamVideoPlayer
import ru.brilaro.android.utils.AppUtils
import ru.brilaro.android.utils.AutoRotateListener
import ru.brilaro.android.utils.MediaUtils
import ru.brilaro.android.utils.TouchGestureListener
import ru.brilaro.android.utils.hideView

@SuppressLint("NonConstantResourceId")
class VideoPlayerActivity : ToolbarActivity(ThemeType.MEDIA) {
    companion object {
        /**
         * startVideo asks for an ad only when the video is not muted and videoData.duration is
         * strictly greater than this. A duration of 10 gets no ad and 11 does.
         */
        const val MIN_SECONDS_FOR_AD = 10
        /**
         * This is the largest drift, in pixels on either axis, between ACTION_DOWN and ACTION_UP
         * that isClick still treats as a tap. A drift of 200 counts as a tap; 201 does not.
         */
        private const val CLICK_ACTION_THRESHOLD = 200

        /**
         * The same code is given to PermissionRequester and matched in onRequestPermissionsResult,
         * so the two must stay equal.
         */
        private const val REQ_WRITE_EXTERNAL_STORAGE = 0

        /**
         * This is a static entry point for Java callers and does nothing but delegate to launch.
         */
        @JvmStatic
        fun show(activity: Activity, post: Post?, videoData: VideoData?, requestCode: Int, mode: PostHolder.PostMode) {
            launch(activity, post, videoData, requestCode, mode)
        }

        fun launch(activity: Activity, post: Post?, videoData: VideoData?, requestCode: Int, mode: PostHolder.PostMode) {
            // When either value is missing, nothing is started and the caller receives no result
            // for requestCode.
            if (post == null || videoData == null) return
            val intent = Intent(activity, VideoPlayerActivity::class.java)
            intent.putExtra("videoData", videoData)
            intent.putExtra("post", post)
            // Only PREVIEW passes through unchanged; every other mode is stored as NORMAL, so the
            // actions view sees only these two modes.
            intent.putExtra("mode", if (mode == PostHolder.PostMode.PREVIEW) mode else PostHolder.PostMode.NORMAL)
            ActivityCompat.startActivityForResult(activity, intent, requestCode, null)
        }
    }

    /**
     * These hold the position of the last ACTION_DOWN on the play/pause button, which the matching
     * ACTION_UP compares against in isClick.
     */
    private var startX = 0f
    private var startY = 0f

    private lateinit var binding: ActivityVideoPlayerBinding
    /**
     * This binds lazily to the controller layout inside playerControlView. The first access must
     * come after onCreate assigns binding, and the scrub listener is the first to touch it.
     */
    private val bindingExoController by lazy {
        ItemExoControllerBinding.bind(binding.playerControlView)
    }

    /**
     * This stays null until the builder in onCreate runs, and stays null for good if onCreate
     * finishes early without a post. Every caller uses ?. for that reason.
     */
    private var videoPlayer: InstreamVideoPlayer? = null

    private lateinit var progressDrawable: ProgressDrawable
    /**
     * The handler is used only for the delayed spinner. showProgress and onDestroy clear all of
     * its callbacks with removeCallbacksAndMessages(null), so nothing else may be posted to it.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * The listener is created in enableOrientationEventListener and nulled by
     * disableOrientationEventListener, which both onBackPressed and onDestroy call. After that,
     * the expand button does nothing.
     */
    private var videoOrientationEventListener: AutoRotateListener? = null
    /**
     * The requester is kept from request() until onRequestPermissionsResult, where its pending
     * dialogs are shown and the reference is dropped.
     */
    private var permissions: PermissionRequester? = null

    /**
     * The value stays -1 until a post is loaded, and the permission analytics events report it.
     */
    private var postId = -1

    private lateinit var post: Post
    private var comment: Comment? = null

    /**
     * This is the playback position at which the user started dragging the time bar. onScrubStop
     * sends it as the start of the seek. It is null before the first scrub.
     */
    private var scrubStart: Long? = null

    /**
     * On a fresh start this is set to a new random positive id and saved under KEY_AD_ID, so every
     * ad event of one viewing carries the same id across activity recreation.
     */
    private var adId = -1L

    @UnstableApi
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is inflated before super.onCreate so that it already exists if the base
        // class reaches getView, which reads binding.root.
        binding = ActivityVideoPlayerBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        // This local copy shadows the lateinit property, so the many lambdas below capture a plain
        // value.
        val binding = binding

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        binding.actionsView.setToolbar(binding.toolbar)
        binding.actionsView.setShareListener(shareListener)

        // The scrub listener records where a drag began and, when it stops, reports the jump only
        // while content, not an ad, is playing. A cancelled scrub is reported the same way.
        bindingExoController.exoProgress.addListener(object : TimeBar.OnScrubListener {
            override fun onScrubStart(timeBar: TimeBar, position: Long) {
                scrubStart = position
            }

            override fun onScrubMove(timeBar: TimeBar, position: Long) {
            }

            override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
                videoPlayer?.apply {
                    if (isContentPlaying()) {
                        sendVideoEvent(
                            EventName.VIDEO_TIMELINE_CLICK,
                            player.duration,
                            null,
                            null,
                            VideoType.Brilaro,
                            null,
                            this@VideoPlayerActivity.scrubStart,
                            position,
                            AppUtils.getUserId(),
                            this@VideoPlayerActivity.post,
                            this@VideoPlayerActivity.comment,
                            this@VideoPlayerActivity,
                        )
                    }
                }
            }
        })

        // The player controller is sized before the post is even read, because its height depends
        // only on the video ratio and the screen.
        initPlayerControl(videoData)

        // On a fresh start the post and a new ad id come from the intent. After recreation both
        // come from the saved state, which holds the actions view's copy of the post. If KEY_AD_ID
        // is missing, a new random id is used.
        val post: Post? = when {
            savedInstanceState == null -> {
                adId = AppUtils.randomPositiveLong()
                if (intent.hasExtra("post")) {
                    intent.getSerializableExtra("post") as Post?
                } else {
                    null
                }
            }
            else -> {
                adId = savedInstanceState.getLong("KEY_AD_ID", AppUtils.randomPositiveLong())

                if (savedInstanceState.containsKey("post")) {
                    savedInstanceState.getSerializable("post") as Post?
                } else {
                    null
                }
            }
        }

        // Without a post the activity finishes before any player is built, so videoPlayer stays
        // null and the lateinit post is never read by the lifecycle callbacks that follow.
        if (post == null) {
            finish()
            return
        }

        this.post = post
        postId = post.id

        binding.actionsView.setModel(post)
        // AD_REQUEST is sent only on a fresh start, so a rotation or other recreation does not
        // count a second request for the same adId.
        if (savedInstanceState == null) {
            sendAdVideoEvent(
                EventName.AD_REQUEST,
                this,
                AppUtils.getUserId(),
                adId,
                "YOUR_AD_UNIT_ID",
                this.post.id,
                this.post.userId,
                this.post.pluses ?: 0,
                this.post.minuses ?: 0,
                this.post.isPostInSubs,
            )
        }

        binding.actionsView.setMode(intent.getSerializableExtra("mode") as PostHolder.PostMode?)

        binding.actionsView.toggleAnimated(false)
        title = binding.actionsView.entity.title

        // The drawable must exist before the first showProgress call, because both showProgress
        // and showShadow read progressDrawable.isRunning.
        progressDrawable = ProgressDrawable(binding.vProgress)
        binding.vProgress.setImageDrawable(progressDrawable)
        // The spinner is requested at once but appears only after 300 ms, unless the playback
        // listener reports a non-buffering state first.
        showProgress(true)

        // Replay reuses the play/pause button's click handling rather than seeking or restarting
        // the player itself.
        bindingExoController.exoReplay.setOnClickListener {
            bindingExoController.exoPlayPause.performClick()
        }

        // The touch listener exists only for analytics and returns false, so the button still
        // receives the touch and performs its own click. The event name is taken from
        // player.isPlaying before the click toggles it, so a tap while playing is reported as
        // VIDEO_PAUSE.
        bindingExoController.exoPlayPause.setOnTouchListener { _, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX = motionEvent.x
                    startY = motionEvent.y
                }
                MotionEvent.ACTION_UP -> {
                    val endX = motionEvent.x
                    val endY = motionEvent.y
                    // For example, a press at (100, 100) released at (250, 180) drifts by 150 and
                    // 80, both within 200, so it counts as a tap.
                    if (isClick(startX, endX, startY, endY)) {
                        videoPlayer?.apply {
                            if (isContentPlaying()) {
                                sendVideoEvent(
                                    if (player.isPlaying) EventName.VIDEO_PAUSE else EventName.VIDEO_PLAY,
                                    player.duration,
                                    player.currentPosition,
                                    null,
                                    VideoType.Brilaro,
                                    null,
                                    null,
                                    null,
                                    AppUtils.getUserId(),
                                    this@VideoPlayerActivity.post,
                                    this@VideoPlayerActivity.comment,
                                    this@VideoPlayerActivity,
                                )
                            }
                        }
                    }
                }
            }
            false
        }

        val playerListener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // UI changes are posted to the content view's queue. videoPlayer is then re-read
                // when the post runs rather than when the state change arrives.
                binding.content.post {
                    videoPlayer?.let {
                        // While content plays, the spinner follows BUFFERING and IDLE, and READY
                        // sets a 2-second auto-hide. ENDED swaps play/pause for the replay button
                        // and shows the controls. During an ad, the controls are hidden and the
                        // spinner is stopped.
                        if (it.isContentPlaying()) {
                            showProgress(playbackState == Player.STATE_BUFFERING || playbackState == Player.STATE_IDLE)

                            if (playbackState == Player.STATE_READY) {
                                binding.playerControlView.setShowTimeoutMs(2_000)
                            }

                            if (playbackState == Player.STATE_ENDED) {
                                bindingExoController.exoReplay.visibility = View.VISIBLE
                                bindingExoController.exoPlayPauseContainer.visibility = View.GONE
                                binding.playerControlView.show()
                            } else {
                                bindingExoController.exoReplay.visibility = View.GONE
                                bindingExoController.exoPlayPauseContainer.visibility = View.VISIBLE
                            }
                        } else {
                            binding.playerControlView.hide()
                            showProgress(false)
                        }
                    }
                }
            }

            override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                // A playlist change, when a new media item is set, is reported as VIDEO_PLAY,
                // again only while content rather than an ad is playing.
                if (reason == Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED) {
                    videoPlayer?.apply {
                        if (isContentPlaying()) {
                            sendVideoEvent(
                                EventName.VIDEO_PLAY,
                                player.duration,
                                player.currentPosition,
                                null,
                                VideoType.Brilaro,
                                null,
                                null,
                                null,
                                AppUtils.getUserId(),
                                this@VideoPlayerActivity.post,
                                this@VideoPlayerActivity.comment,
                                this@VideoPlayerActivity,
                            )
                        }
                    }
                }
            }
        }

        // The player is given the control view, ad callbacks and content listener, then built for
        // this post and video. The url passed here may be null, which startVideo checks separately
        // before trying an ad.
        videoPlayer = InstreamVideoPlayer.Builder()
            .setControlView(binding.playerControlView)
            .setVideoAdListener(object : InstreamVideoPlayer.VideoAdListener {
                override fun onAdShown() {
                    // A shown ad produces two events in a row, SHOW_AD and then
                    // REDEEMED_AD_SHOWED, both tagged with the same adId.
                    sendAdVideoEvent(
                        EventName.SHOW_AD,
                        this@VideoPlayerActivity,
                        AppUtils.getUserId(),
                        adId,
                        "YOUR_AD_UNIT_ID",
                        this@VideoPlayerActivity.post.id,
                        this@VideoPlayerActivity.post.userId,
                        this@VideoPlayerActivity.post.pluses.toInt(),
                        this@VideoPlayerActivity.post.minuses.toInt(),
                        this@VideoPlayerActivity.post.isPostInSubs,
                    )

                    sendAdVideoEvent(
                        EventName.REDEEMED_AD_SHOWED,
                        this@VideoPlayerActivity,
                        AppUtils.getUserId(),
                        adId,
                        "YOUR_AD_UNIT_ID",
                        this@VideoPlayerActivity.post.id,
                        this@VideoPlayerActivity.post.userId,
                        this@VideoPlayerActivity.post.pluses.toInt(),
                        this@VideoPlayerActivity.post.minuses.toInt(),
                        this@VideoPlayerActivity.post.isPostInSubs,
                    )
                }

                override fun onAdLoadStarted() {
                }

                // The error text is not forwarded; only the AD_FAILED event with the post's
                // counters is sent.
                override fun onAdLoadFailed(error: String) {
                    sendAdVideoEvent(
                        EventName.AD_FAILED,
                        this@VideoPlayerActivity,
                        AppUtils.getUserId(),
                        adId,
                        "YOUR_AD_UNIT_ID",
                        this@VideoPlayerActivity.post.id,
                        this@VideoPlayerActivity.post.userId,
                        this@VideoPlayerActivity.post.pluses.toInt(),
                        this@VideoPlayerActivity.post.minuses.toInt(),
                        this@VideoPlayerActivity.post.isPostInSubs,
                    )
                }

                override fun onAdClick() {
                    sendAdVideoEvent(
                        EventName.CLICK_AD,
                        this@VideoPlayerActivity,
                        AppUtils.getUserId(),
                        adId,
                        "YOUR_AD_UNIT_ID",
                        this@VideoPlayerActivity.post.id,
                        this@VideoPlayerActivity.post.userId,
                        this@VideoPlayerActivity.post.pluses.toInt(),
                        this@VideoPlayerActivity.post.minuses.toInt(),
                        this@VideoPlayerActivity.post.isPostInSubs,
                    )
                }
            })
            .setContentListener(playerListener)
            .build(
                this.post,
                videoData,
                binding.vVideo,
                this.url,
                binding.instreamAdView,
            )

        // The controls start hidden; the visibility listener, a single tap or the playback
        // listener reveal them later.
        binding.playerControlView.hide()
        // This listener keeps the controls pinned once content has ended, since a timeout of -1
        // disables auto-hide in Media3. The actions panel is toggled only when its visibility
        // disagrees with the controls, so the two always end up shown or hidden together.
        binding.playerControlView.addVisibilityListener(
            PlayerControlView.VisibilityListener { visibility ->
                videoPlayer?.apply {
                    if (isContentPlaying() && player.playbackState == Player.STATE_ENDED) {
                        binding.playerControlView.setShowTimeoutMs(-1)
                        binding.playerControlView.show()
                    }
                }

                if (visibility == View.VISIBLE && !binding.actionsView.isVisible ||
                    visibility == View.GONE && binding.actionsView.isVisible
                ) {
                    binding.actionsView.toggle()
                }

                showShadow()
            }
        )

        AppUtils.applyNotchFlags(this, binding.content)

        enableOrientationEventListener()

        val videoData = videoData
        // The sound button is hidden when videoData.isMuted is true. setSound then applies the
        // global mute setting to the button and the player volume.
        bindingExoController.exoSound.visibility = if (!videoData.isMuted) View.VISIBLE else View.GONE
        bindingExoController.exoSound.setOnClickListener(soundClickListener)
        setSound()

        bindingExoController.exoExpandCollapse.setOnClickListener(expandCollapseClickListener)

        // restoreState receives null on a fresh start, the same as the other savedInstanceState
        // checks above.
        videoPlayer?.restoreState(savedInstanceState)

        // On a fresh start, playback waits config_shortAnimTime milliseconds; after recreation it
        // starts immediately.
        if (savedInstanceState == null) {
            binding.vVideo.postDelayed({ startVideo() }, resources.getInteger(R.integer.config_shortAnimTime).toLong())
        } else {
            startVideo()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val binding = binding

        outState.putLong("KEY_AD_ID", adId)

        // The post is taken from the actions view, which onPostsUpdate may have refreshed, and
        // this is the copy onCreate reads back after recreation.
        if (binding.actionsView.post != null) {
            outState.putSerializable("post", binding.actionsView.post)
        }
        outState.putBoolean("open", binding.actionsView.isVisible)

        videoPlayer?.saveState(outState)
    }

    override fun onResume() {
        super.onResume()

        // Any ad still active when the screen returns to the foreground is stopped here.
        videoPlayer?.stopAdIfActive()
    }

    override fun getView(): View = binding.root

    /**
     * For each incoming item whose id matches the shown entity, update is called on it with that
     * entity and the actions view is rebound. With no entity the method returns at once. Duplicate
     * ids cause a rebind for each match.
     */
    override fun onPostsUpdate(posts: Array<EntityData>) {
        super.onPostsUpdate(posts)
        val binding = binding
        val entity = binding.actionsView.entity ?: return
        posts.forEach {
            if (it.id == entity.id) {
                it.update(entity)
                binding.actionsView.setModel(binding.actionsView.entity)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun startVideo() {
        val binding = binding
        if (!isFinishing && url != null) {
            binding.vVideo.requestFocus()
            val videoData = videoData

            // For example, an unmuted 30-second video passes true, while a muted video or one of
            // 10 seconds or less passes false. The player then decides what to do with that flag.
            val shouldShowAds = !videoData.isMuted && videoData.duration > MIN_SECONDS_FOR_AD
            videoPlayer?.tryShowAd(shouldShowAds)

            // Swipes go to SwipeDismissListener and hide the controller while scrolling. A
            // confirmed single tap toggles the actions panel and shows the controls only when
            // content, not an ad, is playing.
            binding.content.setOnTouchListener(SwipeDismissListener(this, binding.content, object : TouchGestureListener(this@VideoPlayerActivity) {
                override fun onScroll(startEvent: MotionEvent?, event: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                    val controller = bindingExoController.root
                    controller.hideView()
                    return super.onScroll(startEvent, event, distanceX, distanceY)
                }

                override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
                    binding.actionsView.toggle()

                    if (binding.actionsView.isVisible) {
                        if (videoPlayer?.isContentPlaying() == true) {
                            binding.playerControlView.show()
                        }
                    } else {
                        binding.playerControlView.hide()
                    }
                    return super.onSingleTapConfirmed(event)
                }
            }))
            binding.vVideo.requestFocus()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val binding = binding
        // Keys go to the video view first; only keys it does not consume reach the activity's
        // default handling.
        return binding.vVideo.dispatchKeyEvent(event) || super.dispatchKeyEvent(event)
    }

    override fun onDestroy() {
        // The orientation listener is disabled and the player released. Clearing the handler drops
        // a pending spinner callback that would otherwise touch views after destruction.
        super.onDestroy()
        disableOrientationEventListener()
        videoPlayer?.release()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * The controller height is the screen width divided by the ratio, plus 60 dp above and below;
     * a missing ratio counts as 1.0. For example, a width of 1080, a ratio of 1.5 and a density of
     * 3 give 720 + 360 = 1080 px. Any result taller than the screen becomes MATCH_PARENT.
     */
    private fun initPlayerControl(data: VideoData?) {
        if (data == null) {
            return
        }

        val binding = binding
        var ratio = data.ratio
        if (ratio == null) {
            ratio = 1.0f
        }

        // The expand button is activated in landscape, so its look follows the current orientation
        // each time this runs.
        bindingExoController.exoExpandCollapse.isActivated = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        val params = binding.playerControlView.layoutParams as RelativeLayout.LayoutParams
        val requiredHeight = (resources.displayMetrics.widthPixels / ratio).toInt() + DisplayUtils.dpToPx(this, 60f) * 2
        params.height = if (requiredHeight > resources.displayMetrics.heightPixels) {
            ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            requiredHeight
        }

        binding.playerControlView.requestLayout()
    }

    /**
     * The share button opens a themed popup whose single share item is titled with the entity's
     * type. Choosing it calls entity.share. The lambda always returns true after showing the
     * popup.
     */
    private val shareListener = PostActionsView.ShareInterceptor { _ ->
        val binding = binding
        val rid = AppUtils.resolveAttrResourceId(this, R.attr.themePopupMenuOverlaySystem)
        val wrapper = ContextThemeWrapper(this, rid)
        val popup = PopupMenu(wrapper, binding.actionsView.btnShare)
        popup.menuInflater.inflate(R.menu.popup_share, popup.menu)
        popup.menu.findItem(R.id.action_share).setTitle(binding.actionsView.entity.type)
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_share -> {
                    binding.actionsView.entity.share(this)
                    return@setOnMenuItemClickListener true
                }
            }
            false
        }
        popup.show()
        true
    }

    private val soundClickListener = View.OnClickListener {
        // Mute is a global saved setting, so toggling it here also changes later videos.
        Settings.getInstance().setMuteOn(!Settings.getInstance().isMuteOn)
        Settings.getInstance().save()
        setSound()
    }

    private val expandCollapseClickListener = View.OnClickListener {
        // This does nothing after onBackPressed or onDestroy, because the listener has already
        // been nulled.
        videoOrientationEventListener?.toggleOrientation()
    }

    private fun setSound() {
        bindingExoController.exoSound.isActivated = Settings.getInstance().isMuteOn
        // Volume is either 0 or 1; there is no level in between.
        val volume = if (Settings.getInstance().isMuteOn) 0 else 1
        videoPlayer?.setVolume(volume.toFloat())
    }

    private fun showProgress(show: Boolean) {
        val binding = binding
        // Every call cancels a pending spinner. A hide that arrives within 300 ms of a show
        // therefore means the spinner is never displayed.
        handler.removeCallbacksAndMessages(null)
        if (show) {
            if (!progressDrawable.isRunning) {
                // do not show spinner on very short waiting; show only if buffering takes more than 300ms
                handler.postDelayed({
                    progressDrawable.start()
                    binding.vProgress.visibility = View.VISIBLE
                    bindingExoController.buttons.visibility = View.INVISIBLE
                    showShadow()
                }, 300)
            }
        } else {
            // Hiding takes effect at once. The controller buttons come back and the shadow is
            // recomputed from the now stopped drawable.
            progressDrawable.stop()
            binding.vProgress.visibility = View.GONE
            bindingExoController.buttons.visibility = View.VISIBLE
            showShadow()
        }
    }

    private fun showShadow() {
        val binding = binding
        // The shadow is shown while either the actions panel is visible or the spinner is running,
        // and hidden only when neither holds.
        binding.vShadow.visibility = if (binding.actionsView.isVisible || progressDrawable.isRunning) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onBackPressed() {
        // Stopping the orientation listener first keeps a rotation during the exit from toggling
        // orientation or sending fullscreen events.
        disableOrientationEventListener()
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val binding = binding
        // Notch flags and the controller height are recomputed for the new orientation; the player
        // itself is not rebuilt.
        AppUtils.applyNotchFlags(this, binding.content)
        initPlayerControl(videoData)
    }

    private fun enableOrientationEventListener() {
        // The callback reports VIDEO_FULLSCREEN with the isFullScreen flag from
        // AutoRotateListener, but only while content is playing.
        videoOrientationEventListener = AutoRotateListener(this) { isFullScreen ->
            videoPlayer?.apply {
                if (isContentPlaying()) {
                    sendVideoEvent(
                        EventName.VIDEO_FULLSCREEN,
                        player.duration,
                        player.currentPosition,
                        null,
                        VideoType.Brilaro,
                        isFullScreen,
                        null,
                        null,
                        AppUtils.getUserId(),
                        this@VideoPlayerActivity.post,
                        this@VideoPlayerActivity.comment,
                        this@VideoPlayerActivity,
                    )
                }
            }
        }
        videoOrientationEventListener?.enable()
    }

    private fun disableOrientationEventListener() {
        videoOrientationEventListener?.disable()
        videoOrientationEventListener = null
    }

    override fun onPause() {
        super.onPause()
        // Playback pauses whenever the screen leaves the foreground.
        videoPlayer?.pause()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_video_player, menu)

        val video1 = menu.findItem(R.id.action_video1)
        val videoData = videoData
        // A format with no file hides both its save item and its copy item. Otherwise the save
        // title gets its size appended in parentheses, formatted by AppUtils.formatBytes.
        if (videoData.isMp4Empty()) {
            video1.isVisible = false
            menu.findItem(R.id.action_copy_url_video1).isVisible = false
        } else {
            video1.title = video1.title.toString() + " (" + AppUtils.formatBytes(this@VideoPlayerActivity, videoData.mp4!!.size) + ")"
        }

        val video2 = menu.findItem(R.id.action_video2)
        if (videoData.isWebmEmpty()) {
            video2.isVisible = false
            menu.findItem(R.id.action_copy_url_video2).isVisible = false
        } else {
            video2.title = video2.title.toString() + " (" + AppUtils.formatBytes(this@VideoPlayerActivity, videoData.webm!!.size) + ")"
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            // The save items do not return here; after saveVideo starts they fall through to
            // super.onOptionsItemSelected.
            R.id.action_video1 -> {
                saveVideo(videoData.mp4?.url)
            }
            R.id.action_video2 -> {
                saveVideo(videoData.webm?.url)
            }
            R.id.action_copy_url_video1 -> {
                // The URL is put on the clipboard with the label "mp4", or "webm" below, and a
                // snackbar confirms the copy.
                val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText("mp4", videoData.mp4?.url)
                clipboardManager.setPrimaryClip(clipData)
                Snackbar.make(binding.content, R.string.text_ulr_copied, Snackbar.LENGTH_LONG).show()
                return true
            }
            R.id.action_copy_url_video2 -> {
                val clipboardManager2 = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clipData2 = ClipData.newPlainText("webm", videoData.webm?.url)
                clipboardManager2.setPrimaryClip(clipData2)
                Snackbar.make(binding.content, R.string.text_ulr_copied, Snackbar.LENGTH_LONG).show()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun saveVideo(url: String?) {
        // A null URL is ignored without any message or event.
        if (url == null) {
            return
        }

        if (permissionsGranted()) {
            // When permission is already held, the download starts directly, and any exception it
            // throws is swallowed without feedback.
            try {
                download(url)
            } catch (ignored: Exception) {
            }
        } else {
            sendPermissionRequestEvent(AppUtils.getUserId(), this, postId, true)

            // The URL is stored in the intent so that onRequestPermissionsResult, which receives
            // no URL, can start the download later.
            intent.putExtra("shareUrl", url)
            // Android 13 (TIRAMISU) and later request READ_MEDIA_VIDEO; older versions request
            // WRITE_EXTERNAL_STORAGE. This is the same split as in permissionsGranted and
            // onRequestPermissionsResult.
            permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PermissionRequester(this, REQ_WRITE_EXTERNAL_STORAGE)
                    .addPermissions(Manifest.permission.READ_MEDIA_VIDEO)
            } else {
                PermissionRequester(this, REQ_WRITE_EXTERNAL_STORAGE)
                    .addPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            // When permission was denied, the dialog offers settings or cancel, and its callback
            // calls saveVideo again with the same URL, which rechecks the permission.
            permissions = permissions?.setSettingsMessageRes(R.string.text_storage_settings)?.setDeniedButtonsRes(
                R.string.text_storage_settings, R.string.text_cancel
            ) { _, _ ->
                saveVideo(url)
            }
            permissions?.request()
        }
    }

    private fun isClick(x1: Float, x2: Float, y1: Float, y2: Float): Boolean {
        val differenceX = Math.abs(x1 - x2)
        val differenceY = Math.abs(y1 - y2)
        // Both bounds are inclusive, so a drift of exactly 200 px on either axis is still a click.
        return !(differenceX > CLICK_ACTION_THRESHOLD || differenceY > CLICK_ACTION_THRESHOLD)
    }

    private fun permissionsGranted(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_VIDEO.let { ContextCompat.checkSelfPermission(this, it) } == PackageManager.PERMISSION_GRANTED
        } else {
            Manifest.permission.WRITE_EXTERNAL_STORAGE.let { ContextCompat.checkSelfPermission(this, it) } == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun download(url: String?) {
        // The explicit URL wins. Only when it is null is the one parked in "shareUrl" by saveVideo
        // used, and an error snackbar is shown if neither exists.
        val videoUrl = url ?: intent.getStringExtra("shareUrl")
        if (videoUrl == null) {
            Snackbar.make(binding.content, R.string.error_no_video_url, Snackbar.LENGTH_LONG).show()
            return
        }
        MediaUtils.downloadVideo(this, videoUrl)
        Snackbar.make(binding.content, R.string.text_download_started, Snackbar.LENGTH_LONG).show()
    }

    /**
     * The value is read from the intent on every access. As a non-null cast, it throws if the
     * "videoData" extra is absent.
     */
    private val videoData get() = intent.getSerializableExtra("videoData") as VideoData
    private val url
        get() = videoData.let {
            // The value is the URL of the small-size format, or null when that format is empty.
            // startVideo refuses to play without it.
            it.getSmallSizeVideoFormat().takeIf { format -> !it.isVideoFormatEmpty(format) }?.url
        }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Pending dialogs are shown before the requester is dropped, so the next saveVideo call
        // builds a fresh one.
        this.permissions?.showPendingDialogs()
        this.permissions = null

        when (requestCode) {
            // A grant sends the approve event and downloads the URL parked in "shareUrl". Anything
            // else sends only the deny event.
            REQ_WRITE_EXTERNAL_STORAGE -> if (PermissionRequester.isPermissionGranted(
                    permissions, grantResults, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Manifest.permission.READ_MEDIA_VIDEO
                    } else {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }
                )
            ) {
                sendPermissionApproveEvent(AppUtils.getUserId(), this, postId, true)
                download(intent.getStringExtra("shareUrl"))
            } else {
                sendPermissionDenyEvent(AppUtils.getUserId(), this, postId, true)
            }
        }
    }
}
