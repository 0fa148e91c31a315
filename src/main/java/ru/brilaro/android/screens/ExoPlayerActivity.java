/*
 * Shows an animated image as a looping full-screen MP4, with a panel of actions for the post or
 * comment that owns it. onCreate sizes the preview image to the image's ratio, restores the post
 * or comment from the intent or saved state, and builds the ExoPlayer. After a delay it calls
 * loadVideo. loadVideo plays a cached file at once, or downloads the MP4 into the cache;
 * videoCallback then passes that file to playFile. The videoFile, progressDrawable and player
 * fields are shared between these steps, and the player lives from onCreate until onDestroy
 * releases it. The menus save or copy the MP4 and GIF links and share the image or its entity.
 */
package ru.brilaro.android.screens;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveVideoTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.briletec.controls.ImageViewEx;
import com.briletec.server.CacheManager;
import com.briletec.server.Request;
import com.briletec.server.data.JsResult;

import java.io.File;
import java.io.IOException;

import ru.brilaro.android.R;
import ru.brilaro.android.adapters.holders.ImageHolder;
import ru.brilaro.android.controls.ExoTextureView;
import ru.brilaro.android.controls.PostActionsView;
import ru.brilaro.android.model.EntityData;
import ru.brilaro.android.model.IActionsEntity;
import ru.brilaro.android.model.ImageData;
import ru.brilaro.android.model.comment.Comment;
import ru.brilaro.android.model.post.Post;
import ru.brilaro.android.utils.AppUtils;
import ru.brilaro.android.utils.MediaUtils;
import com.briletec.controls.ProgressDrawable;
import ru.brilaro.android.utils.ViewTouchListener;

public class ExoPlayerActivity extends BaseActivity {
    private PostActionsView actionsView = null;
    private ImageViewEx previewImage;
    private ExoTextureView videoView = null;
    private ImageView progressView = null;
    private View contentView = null;
    /**
     * Set only when a download starts, because videoCallback plays this file on success and
     * deletes it on error.
     */
    private File videoFile = null;
    private ProgressDrawable progressDrawable;
    /**
     * Kept so playFile can stop the preview fade once playback begins.
     */
    private ObjectAnimator fadeAnimator = null;

    private SimpleExoPlayer player = null;

    public ExoPlayerActivity() {
        super(R.layout.activity_exo_player);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0 matches the PermissionHelper requests made by the save actions in
        // onOptionsItemSelected. The "shareUrl" extra they stored decides whether the GIF or the
        // MP4 is downloaded.
        switch (requestCode) {
            case 0:
                if (com.briletec.utils.PermissionHelper.isGranted(grantResults)) {
                    if (getIntent().hasExtra("shareUrl")) {
                        MediaUtils.download(this, getIntent().getStringExtra("shareUrl"));
                        Snackbar.make(contentView, R.string.loading, Snackbar.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Attached before anything else, so the callback is set up before loadVideo can run a
        // request that reports to it.
        videoCallback.attach(this);

        contentView = findViewById(R.id.content);
        previewImage = (ImageViewEx) findViewById(R.id.iv_preview);

        actionsView = (PostActionsView) findViewById(R.id.actions_view);
        actionsView.setup(getActionsHandler());
        actionsView.setShareListener(shareListener);

        // Fits the preview to the screen width at the image's ratio. For example, a width of 1080
        // and a ratio of 1.5 give a height of 720.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) previewImage.getLayoutParams();
        params.height = (int) (getResources().getDisplayMetrics().widthPixels / getImageData().getRatio());

        // When the image is too tall, the width is scaled down to keep the ratio. With a ratio of
        // 0.5 the height is 2160; on a 1080x1920 screen the width becomes 1080*1920/2160 = 960 and
        // the height becomes 1920. The float cast does the product in floating point before the
        // division.
        if (params.height > getResources().getDisplayMetrics().heightPixels) {
            params.width = (int) ((float) getResources().getDisplayMetrics().widthPixels * getResources().getDisplayMetrics().heightPixels / params.height);
            params.height = getResources().getDisplayMetrics().heightPixels;
        }

        previewImage.requestLayout();

        // Uses the animation's own preview when the image is animated, and the small image
        // otherwise.
        MediaUtils.loadImage(previewImage, getImageData().getAnimation() != null ? getImageData().getAnimation().getPreview() : getImageData().getSmall());
        // Must match the "image" name passed to makeSceneTransitionAnimation in startFromPost and
        // startFromComment.
        ViewCompat.setTransitionName(previewImage, "image");

        // A first launch reads the model from the intent. A recreation reads what
        // onSaveInstanceState stored, so entity changes applied by onPostsUpdate are kept.
        if (savedInstanceState == null) {
            if (getIntent().hasExtra("post"))
                actionsView.setModel((Post) getIntent().getSerializableExtra("post"));
            else if (getIntent().hasExtra("comment"))
                actionsView.setModel((Comment) getIntent().getSerializableExtra("comment"));
        } else {
            if (savedInstanceState.containsKey("post"))
                actionsView.setModel((Post) savedInstanceState.getSerializable("post"));
            else if (savedInstanceState.containsKey("comment"))
                actionsView.setModel((Comment) savedInstanceState.getSerializable("comment"));
        }
        // The mode is always taken from the intent, even after recreation.
        actionsView.setMode((ImageHolder.Mode) getIntent().getSerializableExtra("mode"));
        // Toggles only when the saved open state differs from the view's current state, which
        // restores the panel without flipping it twice.
        if (savedInstanceState != null && savedInstanceState.getBoolean("open") != actionsView.isOpen())
            actionsView.toggle();

        // Relies on setModel above having given the actions view an entity.
        setTitle(actionsView.getEntity().getTitle());

        videoView = (ExoTextureView) findViewById(R.id.v_video);
        progressView = (ImageView) findViewById(R.id.v_progress);

        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // Adaptive video track selection uses the bandwidth meter's estimates. The player is
        // released in onDestroy.
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(new AdaptiveVideoTrackSelection.Factory(bandwidthMeter));
        DefaultLoadControl loadControl = new DefaultLoadControl();
        player = ExoPlayerFactory.newSimpleInstance(this, trackSelector, loadControl);

        videoView.setPlayer(player);

        // A confirmed single tap on the content shows or hides the actions panel.
        contentView.setOnTouchListener(new ViewTouchListener(this, videoView, new ru.brilaro.android.controls.TapGestureListener(this) {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                actionsView.toggle();
                return super.onSingleTapConfirmed(e);
            }
        }));

        // On a first launch loading waits R.integer.duration milliseconds; after recreation it
        // runs at once. The isFinishing check skips the work if the activity was closed during the
        // wait. The full-screen flag is added only on API 21 and above.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    loadVideo();

                    if (Build.VERSION.SDK_INT >= 21)
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }
        }, savedInstanceState == null ? getResources().getInteger(R.integer.duration) : 0);
    }

    private void loadVideo() {
        if (!isFinishing()) {
            // Fades the preview from full opacity to half over one second while the video loads or
            // downloads.
            fadeAnimator = ObjectAnimator.ofFloat(previewImage, "alpha", 1f, 0.5f).setDuration(1000);
            fadeAnimator.start();

            // A new drawable is made for each load; onDownloadProgress in videoCallback writes to
            // it.
            progressDrawable = new ProgressDrawable(this);
            progressView.setImageDrawable(progressDrawable);

            // The request for the MP4 URL is marked cacheable, and its cache key is used both to
            // look up a cached file and to name a new one.
            com.briletec.server.http.HttpRequest request = (com.briletec.server.http.HttpRequest) new com.briletec.server.http.HttpRequest(getMp4Url()).setCacheable(true);
            File cachedFile = CacheManager.getInstance().getFile(request.getCacheKey());

            // A zero-length file counts as missing, such as the empty file created below when its
            // download never finished.
            if (cachedFile != null && cachedFile.length() != 0) {
                playFile(cachedFile);
            } else {
                // the downloaded video is kept in the cache for two days
                videoFile = CacheManager.getInstance().createFile(request.getCacheKey(), 2 * 24 * 60 * 60 * 1000, ".mp4");

                // The empty file is created ahead of the download. If creation fails the error is
                // only printed and the request still runs.
                try {
                    videoFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The download writes into videoFile; videoCallback plays it when it succeeds or
                // deletes it when it fails.
                request.setOutputFile(videoFile);
                request.execute(videoCallback);
            }
        }
    }

    /**
     * Plays a local file through an extractor source wrapped in LoopingMediaSource, so the clip
     * repeats without end. Does nothing once the activity is finishing.
     */
    private void playFile(File file) {
        if (!isFinishing()) {
            Uri mediaUri = Uri.fromFile(file);
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, getString(R.string.app_name)), bandwidthMeter);
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            // The null handler and listener mean extractor errors are not reported to this
            // activity.
            ExtractorMediaSource videoSource = new ExtractorMediaSource(mediaUri, dataSourceFactory, extractorsFactory, null, null);
            LoopingMediaSource loop = new LoopingMediaSource(videoSource);
            // Stops the fade so it no longer changes the preview's alpha after the video is shown.
            if (fadeAnimator != null)
                fadeAnimator.cancel();
            videoView.setAlpha(1f);
            // The video view is made opaque first, and the preview is hidden 200 ms later unless
            // the activity is finishing.
            previewImage.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing())
                        previewImage.setAlpha(0f);
                }
            }, 200);
            progressView.setVisibility(View.GONE);
            // playWhenReady is set before prepare so playback starts as soon as the source is
            // ready. prepare keeps the position and state, and seekTo(0) then starts the clip from
            // its beginning.
            player.setPlayWhenReady(true);
            player.prepare(loop, false, false);
            player.seekTo(0);
            videoView.requestFocus();
        }
    }

    /**
     * Opens a popup under the share button that joins the image menu and the entity menu. The
     * entity item is titled with the entity's type.
     */
    private PostActionsView.OnShareListener shareListener = new PostActionsView.OnShareListener() {
        @Override
        public boolean onShare(final IActionsEntity entity) {
            ContextThemeWrapper dc = new ContextThemeWrapper(ExoPlayerActivity.this, AppUtils.getAttrResId(ExoPlayerActivity.this, R.attr.popup_theme));
            PopupMenu popup = new PopupMenu(dc, actionsView.getBtnShare());
            popup.getMenuInflater().inflate(R.menu.image, popup.getMenu());
            popup.getMenuInflater().inflate(R.menu.entity, popup.getMenu());
            popup.getMenu().findItem(R.id.action_entity).setTitle(actionsView.getEntity().getType());
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.action_image:
                            // Logs an event such as "share image id: 42" under the entity's
                            // analytics category.
                            com.briletec.utils.Analytics.trackEvent(entity.getAnalyticsCategory(), "share image".concat(" id: ").concat(String.valueOf(entity.getId())));
                            // Shares the GIF link together with the entity's caption wrapped
                            // around an empty string.
                            MediaUtils.share(ExoPlayerActivity.this, getGifUrl(), actionsView.getEntity().wrapCaption(""), getString(R.string.share));
                            return true;
                        case R.id.action_entity:
                            actionsView.getEntity().share(ExoPlayerActivity.this);
                            return true;
                    }
                    return false;
                }
            });
            popup.show();

            return true;
        }
    };

    /**
     * Receives the MP4 download started in loadVideo, so videoFile and progressDrawable are set
     * before any of these methods run.
     */
    private ru.brilaro.android.server.ServerCallback videoCallback = new ru.brilaro.android.server.ServerCallback(false) {
        @Override
        public void onSuccess(JsResult result) {
            super.onSuccess(result);
            playFile(videoFile);
        }

        @Override
        public void onError(JsResult result) {
            super.onError(result);
            // Deletes the partly written file so the cache does not keep it.
            videoFile.delete();
        }

        @Override
        public void onDownloadProgress(Request request, float progress) {
            super.onDownloadProgress(request, progress);
            // Progress is passed straight to the drawable shown in progressView.
            progressDrawable.setProgress(progress);
        }
    };

    /**
     * Saves the post if there is one, otherwise the comment, under the same keys onCreate reads
     * back, together with the panel's open state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (actionsView.getPost() != null)
            outState.putSerializable("post", actionsView.getPost());
        else if (actionsView.getComment() != null)
            outState.putSerializable("comment", actionsView.getComment());
        outState.putBoolean("open", actionsView.isOpen());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player created in onCreate.
        player.release();
    }

    /**
     * Each update whose id matches the shown entity is copied into it, and setModel is called
     * again so the panel shows the new values.
     */
    @Override
    public void onPostsUpdate(EntityData[] postsData) {
        super.onPostsUpdate(postsData);

        if (actionsView.getEntity() != null) {
            for (EntityData updatedPost : postsData) {
                if (updatedPost.getId() == actionsView.getEntity().getId()) {
                    updatedPost.update(actionsView.getEntity());
                    actionsView.setModel(actionsView.getEntity());
                }
            }
        }
    }

    /**
     * On API 21 and above, if the video is showing, the preview is moved by the video view's Y
     * offset, playback is stopped, the surface is cleared, the video view is removed and the
     * preview is made visible again, so the return transition shows the preview. Any running
     * download is cancelled either way.
     */
    @Override
    public void onBackPressed() {
        if (Build.VERSION.SDK_INT >= 21 && videoView.getAlpha() == 1f) {
            previewImage.setY(previewImage.getY() + videoView.getY());
            player.stop();
            player.clearVideoSurface();
            videoView.setAlpha(0);
            ((ViewGroup) contentView).removeView(videoView);
            previewImage.setAlpha(1f);
        }
        videoCallback.cancel();
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mp4_actions, menu);

        MenuItem gifAction = menu.findItem(R.id.action_save_gif);
        // Adds the GIF size in brackets when the animation's formats are known, and otherwise
        // appends a space.
        gifAction.setTitle(gifAction.getTitle() +
                (getImageData().getAnimation() != null
                        && getImageData().getAnimation().getFormats() != null
                        ? " (" + AppUtils.formatSize(this, getImageData().getAnimation().getFormats().getGif()) + ")"
                        : " ")
        );

        MenuItem mp4Action = menu.findItem(R.id.action_save_mp4);
        // Adds the MP4 size in brackets when the formats are known, and otherwise appends nothing.
        mp4Action.setTitle(mp4Action.getTitle() +
                (getImageData().getAnimation() != null
                        && getImageData().getAnimation().getFormats() != null
                        ? " (" + AppUtils.formatSize(this, getImageData().getAnimation().getFormats().getMp4()) + ")"
                        : "")
        );

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            // The save actions only store the URL and ask for write-storage permission. The
            // download starts in onRequestPermissionsResult after the permission is granted, and
            // the break passes the item on to super.
            case R.id.action_save_mp4:
                getIntent().putExtra("shareUrl", getMp4Url());
                new com.briletec.utils.PermissionHelper(this, 0).withWriteStorage().request();
                break;
            case R.id.action_copy_ref_mp4:
                // Copies the MP4 link as plain text labelled "mp4" and confirms with a snackbar.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("mp4", getMp4Url());
                clipboard.setPrimaryClip(clip);
                Snackbar.make(contentView, R.string.reference_copied_to_clipboard, Snackbar.LENGTH_LONG).show();
                return true;
            case R.id.action_save_gif:
                getIntent().putExtra("shareUrl", getGifUrl());
                new com.briletec.utils.PermissionHelper(this, 0).withWriteStorage().request();
                break;
            case R.id.action_copy_ref_gif:
                clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clip = ClipData.newPlainText("gif", getGifUrl());
                clipboard.setPrimaryClip(clip);
                Snackbar.make(contentView, R.string.reference_copied_to_clipboard, Snackbar.LENGTH_LONG).show();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Both links append an extension to the animation's video base; a base of "v1" gives "v1.gif"
     * here and "v1.mp4" below. Both need getAnimation to be non-null.
     */
    private String getGifUrl() {
        return getImageData().getAnimation().getVideo().concat(".gif");
    }

    private String getMp4Url() {
        return getImageData().getAnimation().getVideo().concat(".mp4");
    }

    /**
     * Reads the image data from the intent again on every call rather than keeping it in a field.
     */
    private ImageData getImageData() {
        return (ImageData) getIntent().getSerializableExtra("imageData");
    }

    /**
     * Any mode other than PREVIEW is stored as NORMAL. The tapped view is the shared element named
     * "image", and the activity is started for a result with requestCode.
     */
    public static void startFromPost(Activity activity, Post post, ImageData item, int requestCode, ImageHolder.Mode mode, View image) {
        Intent intent = new Intent(activity, ExoPlayerActivity.class);
        intent.putExtra("imageData", item);
        intent.putExtra("post", post);
        intent.putExtra("mode", mode != ImageHolder.Mode.PREVIEW ? ImageHolder.Mode.NORMAL : ImageHolder.Mode.PREVIEW);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, image, "image").toBundle());
    }

    /**
     * Comments always open in NORMAL mode, with the same shared-element transition as for posts.
     */
    public static void startFromComment(Activity activity, Comment comment, ImageData item, int requestCode, View image) {
        Intent intent = new Intent(activity, ExoPlayerActivity.class);
        intent.putExtra("imageData", item);
        intent.putExtra("comment", comment);
        intent.putExtra("mode", ImageHolder.Mode.NORMAL);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, image, "image").toBundle());
    }
}
