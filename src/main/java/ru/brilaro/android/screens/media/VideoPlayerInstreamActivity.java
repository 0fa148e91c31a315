/*
 * Plays a video with in-stream ads on a full screen. Launch extras carry the serialized video
 * data, a post and a display mode. onCreate sizes a preview image and the control overlay to the
 * video's aspect ratio, builds the player, and calls initPlayer after a transition-length delay to
 * set it up and wire gestures. Player state callbacks drive a delayed loading spinner, the
 * controls' hide timeout and the preview fade. Play/pause taps, scrubbing, rotation and ad
 * callbacks send analytics events, the playback ones only once the player reports ready. The
 * options menu copies or downloads the MP4 or WebM source, and a storage permission request keeps
 * the pending URL in the intent under "shareUrl".
 */
package ru.brilaro.android.screens.media;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.material.snackbar.Snackbar;
import com.briletec.controls.ProgressDrawable;
import com.yandex.mobile.ads.instream.player.ad.InstreamAdView;

import ui.reveal.SwipeDismissListener;

import com.briletec.utils.DisplayUtils;
import com.briletec.utils.PermissionRequester;

import ru.brilaro.android.screens.ToolbarActivity;

import player.InstreamVideoPlayer;

import ru.brilaro.android.R;
import ru.brilaro.android.adapters.holders.PostHolder;
import app.analytics.EventName;
import ru.brilaro.android.clickhouse.VideoType;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.controls.PostActionsView;
import ru.brilaro.android.model.EntityData;
import ru.brilaro.android.model.IActionsEntity;
import ru.brilaro.android.model.ThemeType;
import ru.brilaro.android.model.VideoData;
import ru.brilaro.android.model.comment.Comment;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.model.post.Post;

import ru.brilaro.android.utils.AppUtils;
import ru.brilaro.android.utils.AutoRotateListener;
import ru.brilaro.android.utils.ImageRequest;
import ru.brilaro.android.utils.MediaUtils;
import ru.brilaro.android.utils.TouchGestureListener;

@SuppressLint("NonConstantResourceId")
public class VideoPlayerInstreamActivity extends ToolbarActivity {
    /**
     * Holds the post or comment on screen; its getEntity() supplies the title, the share action
     * and the target of onPostsUpdate.
     */
    private PostActionsView actionsView = null;

    private InstreamAdView adView;
    private ImageView previewView;
    private PlayerView playerView = null;
    private PlayerControlView controlView = null;

    private InstreamVideoPlayer videoPlayer = null;

    private View buttonsView = null;
    private View playButton = null;
    private View pauseButton = null;
    private View soundButton = null;
    private View muteButton = null;
    private TimeBar progressView = null;
    private View expandButton = null;
    private View shadowView;
    private ImageView progressImage = null;
    private ProgressDrawable progressDrawable;
    private RelativeLayout contentLayout = null;

    private PermissionRequester permissionDialog;

    /**
     * Shared by the play and pause touch listeners, so an ACTION_UP is compared with the most
     * recent ACTION_DOWN on either button.
     */
    private float touchDownX;
    private float touchDownY;

    /**
     * Used only for the delayed loading spinner; setPlaybackOverlay and onDestroy clear every
     * pending message on it.
     */
    private final Handler handler = new Handler();

    /**
     * Null whenever disabled, which turns resetOrientation into a no-op.
     */
    private AutoRotateListener orientationListener = null;
    private Post post = null;
    private Comment comment = null;
    /**
     * Stays -1 when no post was loaded; passed to the permission analytics events.
     */
    private int postId = -1;
    /**
     * Null until the first scrub begins; afterwards it holds where the latest scrub started and is
     * sent as the start point with the scrub's end position.
     */
    private Long timelinePosition = null;

    /**
     * Any mode other than PREVIEW, including null, is sent as NORMAL. The result returns to the
     * caller under requestCode. Only a post is passed, so onCreate's comment branch depends on a
     * "comment" extra this method never sets.
     */
    public static void launch(Activity activity, Post post, VideoData videoData, int requestCode, PostHolder.PostMode mode) {
        Intent intent = new Intent(activity, VideoPlayerInstreamActivity.class);
        intent.putExtra("videoData", videoData);
        intent.putExtra("post", post);
        intent.putExtra("mode", mode == PostHolder.PostMode.PREVIEW ? PostHolder.PostMode.PREVIEW : PostHolder.PostMode.NORMAL);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    /**
     * Binds the screen's layout and the media theme through ToolbarActivity.
     */
    public VideoPlayerInstreamActivity() {
        super(R.layout.activity_video_player_instream, ThemeType.MEDIA);
    }

    /**
     * Height is screen width divided by the ratio, truncated to int, plus 60dp on each side.
     * Example: width 1080 and ratio 16/9 give 607; at density 3 the 2*180 is added for 967. Any
     * result taller than the screen becomes MATCH_PARENT. The expand button shows activated in
     * landscape.
     */
    private void updatePlayerHeight(float ratio) {
        expandButton.setActivated(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) controlView.getLayoutParams();
        int height = (int) (getResources().getDisplayMetrics().widthPixels / ratio) + DisplayUtils.dpToPx(this, 60.0F) * 2;
        params.height = height > getResources().getDisplayMetrics().heightPixels ? RelativeLayout.LayoutParams.MATCH_PARENT : height;
        controlView.requestLayout();
    }

    /**
     * Each axis allows up to 200 pixels of travel. Example: down (10,10) and up (150,220) move 140
     * and 210, so this is not a tap.
     */
    private boolean isTapGesture(float downX, float upX, float downY, float upY) {
        return Math.abs(downX - upX) <= 200 && Math.abs(downY - upY) <= 200;
    }

    /**
     * Read again from the intent on every call with no caching; every caller assumes the
     * "videoData" extra is present.
     */
    private VideoData getVideoData() {
        return (VideoData) getIntent().getSerializableExtra("videoData");
    }

    /**
     * MP4 wins over WebM. When both are empty the result is null, and initPlayer then returns
     * before setting up the player.
     */
    private String getVideoUrl() {
        VideoData videoData = getVideoData();
        if (!videoData.isMp4Empty()) {
            return videoData.getMp4().getUrl();
        } else if (!videoData.isWebmEmpty()) {
            return videoData.getWebm().getUrl();
        }
        return null;
    }

    /**
     * Alpha is used instead of visibility so the view keeps its layout and onBackPressed can make
     * it opaque again for the exit transition.
     */
    private void hidePreview() {
        previewView.setAlpha(0);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        contentLayout = findViewById(R.id.content);
        previewView = findViewById(R.id.iv_preview);
        actionsView = findViewById(R.id.actions_view);
        adView = findViewById(R.id.instream_ad_view);
        playerView = findViewById(R.id.v_video);
        controlView = findViewById(R.id.player_control_view);
        // These controls live inside the control view's layout, so they are looked up on
        // controlView rather than on the activity.
        buttonsView = controlView.findViewById(R.id.buttons);
        playButton = controlView.findViewById(R.id.exo_play);
        pauseButton = controlView.findViewById(R.id.exo_pause);
        progressView = controlView.findViewById(R.id.exo_progress);
        soundButton = controlView.findViewById(R.id.exo_sound);
        muteButton = controlView.findViewById(R.id.exo_mute);
        expandButton = controlView.findViewById(R.id.exo_expand_collapse);
        shadowView = findViewById(R.id.v_shadow);
        progressImage = findViewById(R.id.v_progress);

        actionsView.setToolbar(getToolbar());
        actionsView.setShareListener(this::showEntityMenu);

        progressView.addListener(new TimeBar.OnScrubListener() {
            @Override
            public void onScrubMove(TimeBar timeBar, long position) {
            }

            @Override
            public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
                // Reports only when the player is ready. The event carries the scrub start from
                // onScrubStart and the end position given here.
                if (videoPlayer.isReady()) {
                    SimpleExoPlayer exoPlayer = videoPlayer.getPlayer();
                    YandexEventHelperKt.sendVideoEvent(
                            EventName.VIDEO_TIMELINE_CLICK,
                            exoPlayer.getDuration(),
                            null,
                            null,
                            VideoType.Brilaro,
                            null,
                            timelinePosition,
                            position,
                            AppUtils.getUserId(),
                            post,
                            comment,
                            VideoPlayerInstreamActivity.this);
                }
            }

            @Override
            public void onScrubStart(TimeBar timeBar, long position) {
                // remembered as the starting point of the timeline event
                timelinePosition = position;
            }
        });
        // Returning false leaves the control view's own click handling in place, so this listener
        // only observes taps for analytics.
        playButton.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = event.getX();
                    touchDownY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    float upX = event.getX();
                    float upY = event.getY();
                    // A press that drifts more than 200 pixels on either axis is treated as a drag
                    // and sends no event.
                    if (isTapGesture(touchDownX, upX, touchDownY, upY)) {
                        if (videoPlayer.isReady()) {
                            SimpleExoPlayer exoPlayer = videoPlayer.getPlayer();
                            YandexEventHelperKt.sendVideoEvent(
                                    EventName.VIDEO_PLAY,
                                    exoPlayer.getDuration(),
                                    exoPlayer.getCurrentPosition(),
                                    null,
                                    VideoType.Brilaro,
                                    null,
                                    null,
                                    null,
                                    AppUtils.getUserId(),
                                    post,
                                    comment,
                                    VideoPlayerInstreamActivity.this);
                        }
                    }
                    break;
            }
            return false;
        });
        pauseButton.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = event.getX();
                    touchDownY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    float upX = event.getX();
                    float upY = event.getY();
                    // Same tap test as the play button; both listeners write the same
                    // touchDownX/touchDownY.
                    if (isTapGesture(touchDownX, upX, touchDownY, upY)) {
                        if (videoPlayer.isReady()) {
                            SimpleExoPlayer exoPlayer = videoPlayer.getPlayer();
                            YandexEventHelperKt.sendVideoEvent(
                                    EventName.VIDEO_PAUSE,
                                    exoPlayer.getDuration(),
                                    exoPlayer.getCurrentPosition(),
                                    null,
                                    VideoType.Brilaro,
                                    null,
                                    null,
                                    null,
                                    AppUtils.getUserId(),
                                    post,
                                    comment,
                                    VideoPlayerInstreamActivity.this);
                        }
                    }
                    break;
            }
            return false;
        });

        // Only on Q and later is the preview sized, loaded and given a transition name; below that
        // it is hidden. Height is width/ratio. If that overflows, the width is scaled so the box
        // fits. Example: width 1080, ratio 0.5, screen 1920: height 2160 > 1920, so width =
        // 1080*1920/2160 = 960 and height = 1920.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) previewView.getLayoutParams();
            params.height = (int) (getResources().getDisplayMetrics().widthPixels / getVideoData().getRatio());
            if (params.height > getResources().getDisplayMetrics().heightPixels) {
                params.width = (int) ((float) getResources().getDisplayMetrics().widthPixels * getResources().getDisplayMetrics().heightPixels / params.height);
                params.height = getResources().getDisplayMetrics().heightPixels;
            }
            previewView.requestLayout();

            // Sizes the control overlay to the same ratio so the controls frame the video.
            updatePlayerHeight(getVideoData().getRatio());

            MediaUtils.load(ImageRequest.create(previewView, getVideoData().getThumb()).build());

            // This name must match the shared element used by the launching screen's transition.
            ViewCompat.setTransitionName(previewView, "image");
        } else {
            previewView.setVisibility(View.GONE);
        }

        // A fresh start reads the entity from the intent. A restore reads what onSaveInstanceState
        // stored from actionsView. A post takes precedence over a comment in both cases.
        if (savedInstanceState == null) {
            if (getIntent().hasExtra("post")) {
                post = (Post) getIntent().getSerializableExtra("post");
                if (post != null) {
                    postId = post.getId();
                    actionsView.setModel(post);
                }
            } else if (getIntent().hasExtra("comment")) {
                comment = (Comment) getIntent().getSerializableExtra("comment");
                if (comment != null) {
                    actionsView.setModel(comment);
                }
            }
        } else {
            if (savedInstanceState.containsKey("post")) {
                post = (Post) savedInstanceState.getSerializable("post");
                actionsView.setModel(post);
                postId = post.getId();
            } else if (savedInstanceState.containsKey("comment")) {
                comment = (Comment) savedInstanceState.getSerializable("comment");
                actionsView.setModel(comment);
            }
        }
        // The mode always comes from the intent, even on restore.
        actionsView.setMode((PostHolder.PostMode) getIntent().getSerializableExtra("mode"));
        actionsView.toggleAnimated(false);
        // Requires that a post or comment was set above; getEntity() is dereferenced without a
        // null check.
        setTitle(actionsView.getEntity().getTitle());
        progressDrawable = new ProgressDrawable(progressImage);
        progressImage.setImageDrawable(progressDrawable);

        // Schedules the spinner before the player exists, so loading shows during the start delay.
        setPlaybackOverlay(true);
        // The player is created here but set up only in initPlayer. Ad click and ad show events
        // are reported only when a post is present.
        videoPlayer = new InstreamVideoPlayer(playerView, getVideoData().isMuted(), getVideoUrl(), adView, controlView, new InstreamVideoPlayer.AdEventListener() {
            @Override
            public void onAdClick() {
                if (post != null) {
                    YandexEventHelperKt.sendClickAdVideoEvent(AppUtils.getUserId(), post.getId(), post.getUserId(), post.getPluses(),
                            post.getMinuses(), post.getIsPostInSubs(), VideoPlayerInstreamActivity.this);
                }
            }

            @Override
            public void onAdShown() {
                if (post != null) {
                    YandexEventHelperKt.sendShowAdVideoEvent(AppUtils.getUserId(), post.getId(), post.getUserId(), post.getPluses(),
                            post.getMinuses(), post.getIsPostInSubs(), VideoPlayerInstreamActivity.this);
                }
            }
        });
        videoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // Posts to the content layout so the UI changes run on its message queue after the
                // callback; playbackState is captured by the lambda.
                contentLayout.post(() -> {
                    if (videoPlayer.isReady()) {
                        // The spinner is shown for buffering and idle and cleared for ready and
                        // ended.
                        setPlaybackOverlay(playbackState == Player.STATE_BUFFERING || playbackState == Player.STATE_IDLE);

                        if (playbackState == Player.STATE_READY) {
                            playerView.setAlpha(1);
                            // Once ready, the controls auto-hide after 2000 ms.
                            controlView.setShowTimeoutMs(2000);
                        }

                        playButton.setActivated(playbackState == Player.STATE_ENDED);

                        // A timeout of -1 turns off auto-hide, so the controls stay up after
                        // playback ends.
                        if (playbackState == Player.STATE_ENDED) {
                            controlView.setShowTimeoutMs(-1);
                            controlView.show();
                        }
                    } else {
                        controlView.hide();
                        setPlaybackOverlay(false);
                        playerView.setAlpha(1);
                    }
                });
            }

            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
                // A playlist change on a ready player is reported as a play start.
                if (reason == Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED && videoPlayer.isReady()) {
                    SimpleExoPlayer exoPlayer = videoPlayer.getPlayer();
                    YandexEventHelperKt.sendVideoEvent(
                            EventName.VIDEO_PLAY,
                            exoPlayer.getDuration(),
                            exoPlayer.getCurrentPosition(),
                            null,
                            VideoType.Brilaro,
                            null,
                            null,
                            null,
                            AppUtils.getUserId(),
                            post,
                            comment,
                            VideoPlayerInstreamActivity.this);
                }
            }

            @Override
            public void onRenderedFirstFrame() {
                // The preview is faded only after the player has drawn a real frame, so the screen
                // never goes blank between image and video.
                postHidePreview();
            }
        });
        // Controls start hidden. The visibility listener re-pins them whenever playback has ended.
        controlView.hide();
        controlView.addVisibilityListener(VideoPlayerInstreamActivity.this::onProgressVisibilityChanged);

        AppUtils.applyNotchFlags(this, contentLayout);
        // Rotation changes reach sendFullScreenEvent with the new fullscreen state.
        enableOrientationListener();

        // Sound and mute buttons follow the video's muted flag; only the sound button gets a click
        // handler.
        soundButton.setVisibility(!getVideoData().isMuted() ? View.VISIBLE : View.GONE);
        muteButton.setVisibility(getVideoData().isMuted() ? View.VISIBLE : View.GONE);
        soundButton.setOnClickListener(this::toggleMute);
        // Applies the saved mute setting to the volume before playback starts.
        updateMuteState();

        expandButton.setOnClickListener(this::resetOrientation);

        // On a first launch the start waits for the duration resource so the enter transition can
        // finish; on restore it runs at once. This Handler is separate from the field, so
        // setPlaybackOverlay's clearing never cancels it.
        new Handler().postDelayed(VideoPlayerInstreamActivity.this::startPlaybackIfAlive,
                savedInstanceState != null ? 0 : getResources().getInteger(R.integer.duration));
    }

    private void postHidePreview() {
        // Queued on the player view so the fade runs after the first-frame callback returns.
        playerView.post(this::hidePreview);
    }

    private void enableOrientationListener() {
        // The listener is recreated each time, and disableOrientationListener drops it.
        orientationListener = new AutoRotateListener(this, this::sendFullScreenEvent);
        orientationListener.enable();
    }

    private boolean onEntityMenuClick(MenuItem menuItem) {
        // Only the share item is handled; any other id returns false.
        if (menuItem.getItemId() == R.id.action_entity) {
            actionsView.getEntity().share(this);
            return true;
        }
        return false;
    }

    private void disableOrientationListener() {
        // Safe to call twice: after the first call the field is null and the check skips it.
        if (orientationListener != null) {
            orientationListener.disable();
        }
        orientationListener = null;
    }

    /**
     * The delayed start may fire after the user has already left; a finishing activity never sets
     * up the player.
     */
    private void startPlaybackIfAlive() {
        if (!isFinishing()) {
            initPlayer();
        }
    }

    /**
     * Runs 300 ms after buffering begins. It swaps the playback buttons for the spinner and
     * refreshes the shadow.
     */
    private void showLoadingIndicator() {
        progressDrawable.startAnimation();
        progressImage.setVisibility(View.VISIBLE);
        buttonsView.setVisibility(View.GONE);
        updateProgressVisibility();
    }

    /**
     * Only a ready player reports. fullScreen comes from the rotation listener or the expand
     * button's toggle.
     */
    private void sendFullScreenEvent(boolean fullScreen) {
        if (videoPlayer.isReady()) {
            SimpleExoPlayer exoPlayer = videoPlayer.getPlayer();
            YandexEventHelperKt.sendVideoEvent(
                    EventName.VIDEO_FULLSCREEN,
                    exoPlayer.getDuration(),
                    exoPlayer.getCurrentPosition(),
                    null,
                    VideoType.Brilaro,
                    fullScreen,
                    null,
                    null,
                    AppUtils.getUserId(),
                    post,
                    comment,
                    this);
        }
    }

    private boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * A null path falls back to the "shareUrl" extra. If both are null an error snackbar is shown;
     * otherwise the download starts and a loading snackbar appears.
     */
    private void saveMedia(String path) {
        if (path == null)
            path = getIntent().getStringExtra("shareUrl");
        if (path == null) {
            Snackbar.make(contentLayout, R.string.error_save_video, Snackbar.LENGTH_LONG).show();
        } else {
            MediaUtils.downloadVideo(this, path);
            Snackbar.make(contentLayout, R.string.loading, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Any visibility change of the controls after playback has ended re-shows them with auto-hide
     * off, undoing hides from scrolls or taps.
     */
    private void onProgressVisibilityChanged(int visibility) {
        if (videoPlayer.isReady()) {
            if (videoPlayer.getPlayer().getPlaybackState() == Player.STATE_ENDED) {
                controlView.setShowTimeoutMs(-1);
                controlView.show();
            }
        }
    }

    /**
     * Keeps the actions view in step with the controls: it shows on VISIBLE and hides on GONE.
     * INVISIBLE matches neither case, so it only refreshes the shadow.
     */
    private void onControlsVisibilityChanged(int visibility) {
        if (visibility == View.VISIBLE && !actionsView.isVisible() || visibility == View.GONE && actionsView.isVisible()) {
            actionsView.toggle();
        }
        updateProgressVisibility();
    }

    private void updateProgressVisibility() {
        // The shadow stays while the actions view is open or the spinner runs.
        shadowView.setVisibility(actionsView.isVisible() || progressDrawable.isAnimating() ? View.VISIBLE : View.GONE);
    }

    /**
     * Pending spinner starts are cancelled first. With buffering true, the spinner appears after
     * 300 ms unless it is already animating, so a buffer that ends within 300 ms never shows it.
     * With false, the spinner stops at once and the buttons return.
     */
    private void setPlaybackOverlay(boolean buffering) {
        handler.removeCallbacksAndMessages(null);
        if (buffering && !progressDrawable.isAnimating()) {
            handler.postDelayed(VideoPlayerInstreamActivity.this::showLoadingIndicator, 300);
        } else if (!buffering) {
            progressDrawable.stopAnimation();
            progressImage.setVisibility(View.GONE);
            buttonsView.setVisibility(View.VISIBLE);
            updateProgressVisibility();
        }
    }

    private boolean showEntityMenu(IActionsEntity entity) {
        // The popup uses the theme resolved from the popup_theme attribute, is anchored to the
        // share button, and its one item is titled with the entity type.
        ContextThemeWrapper wrapper = new ContextThemeWrapper(this, AppUtils.resolveAttrResourceId(this, R.attr.popup_theme));
        PopupMenu popup = new PopupMenu(wrapper, actionsView.getBtnShare());
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.entity, popup.getMenu());
        popup.getMenu().findItem(R.id.action_entity).setTitle(actionsView.getEntity().getType());
        popup.setOnMenuItemClickListener(this::onEntityMenuClick);
        popup.show();
        return true;
    }

    private void toggleMute(View v) {
        // The mute state lives in the shared Settings instance and is saved, so it persists beyond
        // this screen.
        Settings.getInstance().setMuteOn(!Settings.getInstance().isMuteOn());
        Settings.getInstance().save();
        updateMuteState();
    }

    private void updateMuteState() {
        soundButton.setActivated(Settings.getInstance().isMuteOn());
        // The volume is all or nothing: 0 when muted, 1 otherwise.
        float volume = Settings.getInstance().isMuteOn() ? 0 : 1;
        videoPlayer.setVolume(volume);
    }

    private void resetOrientation(View v) {
        if (orientationListener != null) {
            orientationListener.toggleOrientation();
        }
    }

    private void initPlayer() {
        // Repeated guard: the activity may have started finishing, and a video with no URL is
        // never set up.
        if (isFinishing() || getVideoUrl() == null) return;
        playerView.setAlpha(1.0f);

        VideoData data = getVideoData();
        // Playback starts on setup only for unmuted videos longer than 10. Example: duration 8
        // gives false, and so does any muted video.
        boolean isPlaying = !data.isMuted() && data.getDuration() > 10;
        videoPlayer.setup(isPlaying, post != null && post.isAdult());
        // A second visibility listener joins onProgressVisibilityChanged and syncs the actions
        // view with the controls.
        controlView.addVisibilityListener(visibility -> onControlsVisibilityChanged(visibility));

        // A swipe can dismiss the screen and scrolling hides the controls. A single tap toggles
        // the actions view, and the controls appear with it only when the player is ready.
        contentLayout.setOnTouchListener(new SwipeDismissListener(this, contentLayout, new TouchGestureListener(this) {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                controlView.hide();
                return super.onScroll(e1, e2, distanceX, distanceY);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                actionsView.toggle();

                if (actionsView.isVisible()) {
                    if (videoPlayer.isReady()) {
                        controlView.show();
                    }
                } else {
                    controlView.hide();
                }
                return super.onSingleTapConfirmed(e);
            }
        }));

        playerView.requestFocus();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores whichever entity the actions view holds now, post before comment, so a restore
        // keeps any updates.
        if (actionsView.getPost() != null) {
            outState.putSerializable("post", actionsView.getPost());
        } else if (actionsView.getComment() != null) {
            outState.putSerializable("comment", actionsView.getComment());
        }
        outState.putBoolean("open", actionsView.isVisible());
    }

    @Override
    public void onPostsUpdate(EntityData[] posts) {
        super.onPostsUpdate(posts);
        // Only entities whose id matches the shown one are merged in, and the view is rebound
        // after each merge.
        if (actionsView.getEntity() == null) return;
        for (EntityData data : posts) {
            if (data.getId() == actionsView.getEntity().getId()) {
                data.update(actionsView.getEntity());
                actionsView.setModel(actionsView.getEntity());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player follows the activity lifecycle: resumed here, paused in onPause.
        videoPlayer.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.pause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Notch flags and the control overlay height are recomputed for the new screen width after
        // the configuration changes.
        AppUtils.applyNotchFlags(this, contentLayout);
        updatePlayerHeight(getVideoData().getRatio());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops rotation callbacks, releases the player and drops any pending spinner start.
        disableOrientationListener();
        videoPlayer.release();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Pending dialogs are shown once, then the requester is dropped.
        if (permissionDialog != null) {
            permissionDialog.showPendingDialogs();
            permissionDialog = null;
        }
        // Request code 0 matches the PermissionRequester built in onOptionsItemSelected. Only a
        // request that stored "shareUrl" is handled, and a grant downloads that URL.
        if (requestCode == 0 && getIntent().hasExtra("shareUrl")) {
            if (PermissionRequester.isGranted(grantResults)) {
                YandexEventHelperKt.sendPermissionApproveEvent(AppUtils.getUserId(), this, postId);
                saveMedia(getIntent().getStringExtra("shareUrl"));
            } else {
                YandexEventHelperKt.sendPermissionDenyEvent(AppUtils.getUserId(), this, postId);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.video_data_actions, menu);
        MenuItem mp4Item = menu.findItem(R.id.action_save_mp4);
        // For each format, the save and copy items are hidden when that source is empty; otherwise
        // the save title gains the formatted file size.
        if (getVideoData().isMp4Empty()) {
            mp4Item.setVisible(false);
            menu.findItem(R.id.action_copy_ref_mp4).setVisible(false);
        } else {
            mp4Item.setTitle(mp4Item.getTitle() + " (" + AppUtils.formatBytes(this, getVideoData().getMp4().getSize()) + ")");
        }
        MenuItem webmItem = menu.findItem(R.id.action_save_webm);
        if (getVideoData().isWebmEmpty()) {
            webmItem.setVisible(false);
            menu.findItem(R.id.action_copy_ref_webm).setVisible(false);
        } else {
            webmItem.setTitle(webmItem.getTitle() + " (" + AppUtils.formatBytes(this, getVideoData().getWebm().getSize()) + ")");
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            case R.id.action_copy_ref_mp4: {
                // A null clipboard service skips the copy, but the confirmation snackbar is still
                // shown.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("mp4", getVideoData().getMp4().getUrl());
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                }
                Snackbar.make(contentLayout, R.string.reference_copied_to_clipboard, Snackbar.LENGTH_LONG).show();
                return true;
            }
            case R.id.action_copy_ref_webm: {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("webm", getVideoData().getWebm().getUrl());
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                }
                Snackbar.make(contentLayout, R.string.reference_copied_to_clipboard, Snackbar.LENGTH_LONG).show();
                return true;
            }
            case R.id.action_save_mp4: {
                // Without storage permission, the URL is stored in the intent so the permission
                // callback can start the download after a grant.
                if (hasStoragePermission()) {
                    saveMedia(getVideoData().getMp4().getUrl());
                } else {
                    YandexEventHelperKt.sendPermissionRequestEvent(AppUtils.getUserId(), this, postId);
                    getIntent().putExtra("shareUrl", getVideoData().getMp4().getUrl());
                    permissionDialog = new PermissionRequester(this, 0).addPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .setSettingsMessageRes(R.string.save_media_denied);
                    permissionDialog.request();
                }
                break;
            }
            case R.id.action_save_webm: {
                if (hasStoragePermission()) {
                    saveMedia(getVideoData().getWebm().getUrl());
                } else {
                    YandexEventHelperKt.sendPermissionRequestEvent(AppUtils.getUserId(), this, postId);
                    getIntent().putExtra("shareUrl", getVideoData().getWebm().getUrl());
                    permissionDialog = new PermissionRequester(this, 0).addPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .setSettingsMessageRes(R.string.save_media_denied);
                    permissionDialog.request();
                }
                break;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Rotation tracking stops first so the exit runs without further fullscreen events.
        disableOrientationListener();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Q and later, when the player is showing, the preview moves to the player's
            // on-screen offset. The player is removed and the preview made opaque, so the return
            // transition animates the image instead of the video surface.
            if (playerView.getAlpha() == 1.0f) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    previewView.setY(previewView.getY() + playerView.getY());
                    controlView.setAlpha(0f);
                    playerView.setAlpha(0f);
                    setPlaybackOverlay(false);
                    contentLayout.removeView(playerView);
                    previewView.setAlpha(1);
                }
            }
        }
        super.onBackPressed();
    }
}
