/*
 * Shows an animated image as a looping MP4 video over its still preview, with an actions panel for
 * the post or comment it belongs to. onCreate sizes and loads the preview, restores the entity and
 * registers downloadCallback, then after a delay calls startDownload. startDownload plays a cached
 * file or downloads into a reserved cache file, and downloadCallback's success path hands that
 * shared videoFile to playVideo. playVideo's listener reveals the video, loops it by reloading the
 * URI, and on a badly timed completion switches to ExoPlayerActivity. Save actions stash the
 * chosen URL in the intent, request storage permission, and download once it is granted.
 */
package ru.brilaro.android.screens.media;

import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.view.ViewCompat;

import com.google.android.material.snackbar.Snackbar;
import com.briletec.controls.ImageViewEx;
import com.briletec.controls.ProgressDrawable;
import com.briletec.server.ApiRequest;
import com.briletec.server.DiskCache;
import com.briletec.utils.PermissionRequester;
import com.briletec.server.data.ApiResult;
import com.briletec.server.http.HttpFileRequest;

import java.io.File;
import java.io.IOException;

import ru.brilaro.android.R;
import ru.brilaro.android.adapters.holders.PostHolder;
import ru.brilaro.android.controls.PostActionsView;
import ru.brilaro.android.controls.TextureVideoView;
import ui.reveal.SwipeDismissListener;
import ru.brilaro.android.model.EntityData;
import ru.brilaro.android.model.IActionsEntity;
import ru.brilaro.android.model.ImageData;
import ru.brilaro.android.model.MediaType;
import ru.brilaro.android.model.comment.Comment;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.model.post.Post;
import ru.brilaro.android.screens.ToolbarActivity;
import ru.brilaro.android.server.BrilaroCallListener;
import ru.brilaro.android.utils.AppUtils;
import ru.brilaro.android.utils.ImageRequest;
import ru.brilaro.android.utils.MediaUtils;
import ru.brilaro.android.utils.TouchGestureListener;

public class VideoViewerActivity extends ToolbarActivity {

    private ImageViewEx previewView;
    private ProgressDrawable progressDrawable;
    private PostActionsView actionsView = null;
    private TextureVideoView videoView = null;
    private ImageView progressView = null;
    private View contentView = null;

    /**
     * Cache file reserved by startDownload, deleted by downloadCallback on error and played on
     * success; it stays null when a cached copy was already found.
     */
    private File videoFile = null;
    /**
     * Dims the preview while the download runs; onPrepared cancels it before setting alphas
     * itself.
     */
    private ObjectAnimator previewFadeAnimator = null;
    /**
     * Replaces the panel's share button with a popup that offers either the GIF link or the
     * entity's own share, and returns true after showing it.
     */
    private PostActionsView.ShareInterceptor shareListener = new PostActionsView.ShareInterceptor() {
        @Override
        public boolean onShare(final IActionsEntity entity) {
            // The popup gets the theme resolved from the popup_theme attribute, so it matches the
            // current app theme.
            final ContextThemeWrapper ctw = new ContextThemeWrapper(VideoViewerActivity.this, AppUtils.resolveAttrResourceId(VideoViewerActivity.this, R.attr.popup_theme));
            PopupMenu popup = new PopupMenu(ctw, actionsView.getBtnShare());
            popup.getMenuInflater().inflate(R.menu.image, popup.getMenu());
            // Both menus are inflated into one popup, and the entity item is retitled with the
            // entity's type.
            popup.getMenuInflater().inflate(R.menu.entity, popup.getMenu());

            MenuItem item = popup.getMenu().findItem(R.id.action_entity);
            item.setTitle(actionsView.getEntity().getType());

            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.action_image:
                            // Shares the GIF URL, with the entity's wrapCaption result as text and
                            // the share string as chooser title.
                            MediaUtils.share(VideoViewerActivity.this, getGifUrl(), actionsView.getEntity().wrapCaption(""), getString(R.string.share));
                            return true;
                        case R.id.action_entity:
                            actionsView.getEntity().share(VideoViewerActivity.this);
                            return true;
                    }
                    return false;
                }
            });

            popup.show();
            return true;
        }
    };

    public VideoViewerActivity() {
        super(R.layout.activity_video_viewer);
    }

    @Override
    public void onBackPressed() {
        // On API 21 and up, a fully visible video is swapped back to the preview before closing,
        // and the preview is shifted by the video view's Y so it takes over from where the swiped
        // video sits.
        if (Build.VERSION.SDK_INT >= 21) {
            if (videoView.getAlpha() == 1) {
                previewView.setY(previewView.getY() + videoView.getY());
                videoView.setAlpha(0);
                previewView.setAlpha(1);
            }
        }
        // Stops download callbacks from reaching the closing activity; onDestroy unregisters
        // again.
        downloadCallback.unregister();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before startDownload can pass it to a request.
        downloadCallback.register();

        contentView = findViewById(R.id.content);

        previewView = findViewById(R.id.iv_preview);
        actionsView = findViewById(R.id.actions_view);
        actionsView.setToolbar(getToolbar());
        actionsView.setShareListener(shareListener);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) previewView.getLayoutParams();
        // Height is screen width over the ratio. E.g. width 1080, ratio 0.5 gives 2160; on a 1920
        // screen that is too tall, so width becomes 1080*1920/2160 = 960 and height 1920, keeping
        // the aspect.
        layoutParams.height = (int) (getResources().getDisplayMetrics().widthPixels / getImageData().getRatio());
        if (layoutParams.height > getResources().getDisplayMetrics().heightPixels) {
            layoutParams.width = (int) ((float) getResources().getDisplayMetrics().widthPixels * getResources().getDisplayMetrics().heightPixels / layoutParams.height);
            layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        }
        previewView.requestLayout();
        // Uses the animation's preview when there is an animation, else the small image.
        MediaUtils.load(ImageRequest.create(previewView, getImageData().getAnimation() != null ? getImageData().getAnimation().getPreview() : getImageData().getSmall()).build());

        // Shared-element transitions match the preview by this name.
        ViewCompat.setTransitionName(previewView.getMainImageView(), "image");

        // A first launch reads the entity from intent extras, and a recreation reads it from saved
        // state; in both, a post takes precedence over a comment.
        if (savedInstanceState == null) {
            if (getIntent().hasExtra("post")) {
                actionsView.setModel((Post) getIntent().getSerializableExtra("post"));
            } else if (getIntent().hasExtra("comment")) {
                actionsView.setModel((Comment) getIntent().getSerializableExtra("comment"));
            }
        } else if (savedInstanceState.containsKey("post")) {
            actionsView.setModel((Post) savedInstanceState.getSerializable("post"));
        } else if (savedInstanceState.containsKey("comment")) {
            actionsView.setModel((Comment) savedInstanceState.getSerializable("comment"));
        }
        // A missing key defaults to true, so the panel is closed only when it was saved closed.
        if (savedInstanceState != null && !savedInstanceState.getBoolean("open", true)) {
            actionsView.toggleAnimated(false);
        }

        // The mode always comes from the intent, since it is not saved in the bundle.
        actionsView.setMode((PostHolder.PostMode) getIntent().getSerializableExtra("mode"));
        setTitle(actionsView.getEntity().getTitle());

        videoView = findViewById(R.id.v_video);
        progressView = findViewById(R.id.v_progress);

        videoView.setScaleType(TextureVideoView.ScaleType.CENTER_INSIDE);
        // Touches on the content go to SwipeDismissListener, which is given the video view; a
        // confirmed single tap toggles the actions panel.
        contentView.setOnTouchListener(new SwipeDismissListener(this, videoView, new TouchGestureListener(this) {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                actionsView.toggle();
                return super.onSingleTapConfirmed(e);
            }
        }));
        // Kept invisible until onPrepared, so the preview shows during loading.
        videoView.setAlpha(0f);

        // On a first launch this waits the duration resource before downloading and going full
        // screen, and after recreation it runs at once; the isFinishing check covers the user
        // leaving during the wait.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) return;
                startDownload();

                if (Build.VERSION.SDK_INT >= 21) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }
        }, savedInstanceState != null ? 0 : getResources().getInteger(R.integer.duration));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mp4_actions, menu);
        MenuItem item = menu.findItem(R.id.action_save_gif);
        // Each save item gets its format's size in KB appended when the animation and its formats
        // are known.
        item.setTitle(item.getTitle() + (getImageData().getAnimation() != null && getImageData().getAnimation().getFormats() != null ? " (" + AppUtils.formatSizeKb(this, getImageData().getAnimation().getFormats().getGif()) + ")" : " "));
        item = menu.findItem(R.id.action_save_mp4);
        item.setTitle(item.getTitle() + (getImageData().getAnimation() != null && getImageData().getAnimation().getFormats() != null ? " (" + AppUtils.formatSizeKb(this, getImageData().getAnimation().getFormats().getMp4()) + ")" : ""));

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stop download callbacks and release the video view's player when the activity is destroyed.
        downloadCallback.unregister();
        videoView.release();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_save_gif:
                // The URL goes into an intent extra because the permission result arrives later in
                // onRequestPermissionsResult; request code 0 matches the check there. The break
                // falls through to the superclass handler.
                getIntent().putExtra("shareUrl", getGifUrl());
                new PermissionRequester(this, 0).addPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE).request();
                break;
            case R.id.action_save_mp4:
                getIntent().putExtra("shareUrl", getMp4Url());
                new PermissionRequester(this, 0).addPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE).request();
                break;
            case R.id.action_copy_ref_gif:
                ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("gif", getGifUrl()));
                Snackbar.make(contentView, R.string.reference_copied_to_clipboard, Snackbar.LENGTH_LONG).show();
                return true;
            case R.id.action_copy_ref_mp4:
                ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("mp4", getMp4Url()));
                Snackbar.make(contentView, R.string.reference_copied_to_clipboard, Snackbar.LENGTH_LONG).show();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPostsUpdate(EntityData[] posts) {
        super.onPostsUpdate(posts);
        if (actionsView.getEntity() == null) return;
        for (EntityData post : posts) {
            if (post.getId() == actionsView.getEntity().getId()) {
                post.update(actionsView.getEntity());
                actionsView.setModel(actionsView.getEntity());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0 with granted permissions proceeds, and only if a URL was stashed;
        // GIF and MP4 saves both go through downloadVideo.
        if (requestCode == 0 && PermissionRequester.isGranted(grantResults)) {
            if (getIntent().hasExtra("shareUrl")) {
                MediaUtils.downloadVideo(this, getIntent().getStringExtra("shareUrl"));
                Snackbar.make(contentView, R.string.loading, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves whichever of post or comment is set, plus panel visibility as "open", which
        // onCreate reads back.
        if (actionsView.getPost() != null) {
            outState.putSerializable("post", actionsView.getPost());
        } else if (actionsView.getComment() != null) {
            outState.putSerializable("comment", actionsView.getComment());
        }

        outState.putBoolean("open", actionsView.isVisible());
    }

    @Override
    protected void onStart() {
        super.onStart();

        // onStart resumes playback unless it is already playing, and onStop pauses only while
        // playing.
        if (videoView.getState() != TextureVideoView.State.PLAY)
            videoView.start();
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (videoView.getState() == TextureVideoView.State.PLAY)
            videoView.pause();
    }

    /**
     * The listener is set before the URI so onPrepared catches this load.
     */
    private void playVideo(final File file) {
        if (isFinishing()) return;
        final Uri uri = Uri.fromFile(file);

        videoView.setListener(new TextureVideoView.Listener() {
            long startTime = 0;

            @Override
            public void onPrepared() {
                // Starts playback and stops the preview fade so its animation can't change alpha
                // after this.
                videoView.start();
                if (previewFadeAnimator != null)
                    previewFadeAnimator.cancel();

                videoView.setAlpha(1);
                // The preview stays opaque for 200 ms after the video is shown, then is hidden
                // unless the activity is finishing.
                previewView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing())
                            previewView.setAlpha(0);
                    }
                }, 200);
                progressView.setVisibility(View.GONE);

                // Marks the playback start for the timing check in onCompletion.
                startTime = System.currentTimeMillis();
            }

            @Override
            public void onCompletion() {
                if (isFinishing()) return;
                // Playback ended far from the expected duration: switch to ExoPlayer
                if (Settings.getInstance().getVideoPlayer() == MediaType.DEFAULT &&
                        Math.abs(System.currentTimeMillis() - startTime - videoView.getDuration()) > 1000) {
                    // E.g. a 5000 ms clip that completes 2500 ms after start is 2500 ms off, over
                    // the 1000 ms allowance, so the default player hands over to
                    // ExoPlayerActivity.
                    openExoPlayer();
                    return;
                }

                // Loops by reloading the same URI and starting again.
                videoView.setVideoUri(VideoViewerActivity.this, uri);
                videoView.start();
            }
        });

        videoView.requestFocus();
        videoView.setVideoUri(this, uri);
    }

    private void startDownload() {
        if (isFinishing()) return;
        // Fades the preview from full to half opacity over 1000 ms while the video loads.
        previewFadeAnimator = ObjectAnimator.ofFloat(previewView, "alpha", 1f, 0.5f).setDuration(1000);
        previewFadeAnimator.start();

        progressDrawable = new ProgressDrawable(progressView);
        progressDrawable.setProgress(0f);
        progressView.setImageDrawable(progressDrawable);
        // Allows 120000 ms for the download and publishes progress so onDownloadProgress drives
        // the progress drawable.
        HttpFileRequest request = (HttpFileRequest) new HttpFileRequest(getMp4Url())
                .setTimeout(120000)
                .setPublishProgress(true);

        // The cache is looked up by the request's key; a missing or empty file triggers a
        // download, otherwise the cached file plays directly.
        File file = DiskCache.getInstance().getFile(request.getCacheKey());
        if (file == null || file.length() == 0) {

            // Reserves a ".mp4" cache entry under the same key, so the next open finds the
            // finished file.
            videoFile = DiskCache.getInstance().reserve(request.getCacheKey(), 172800000L, ".mp4");
            try {
                // A failure here is only logged; the request still goes ahead with that file.
                videoFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            request.setFile(videoFile);
            request.call(downloadCallback);
        } else {
            playVideo(file);
        }
    }

    /**
     * Progress updates the drawable, an error deletes the partial file and hides the progress
     * view, and success plays the downloaded file.
     */
    private BrilaroCallListener downloadCallback = new BrilaroCallListener(this, false) {
        @Override
        public void onDownloadProgress(ApiRequest request, float progress) {
            super.onDownloadProgress(request, progress);
            progressDrawable.setProgress(progress);
        }

        @Override
        public void onError(ApiResult result) {
            super.onError(result);
            videoFile.delete();
            progressView.setVisibility(View.GONE);
        }

        @Override
        public void onSuccess(ApiResult result) {
            super.onSuccess(result);
            playVideo(videoFile);
        }
    };

    /**
     * Both URLs append an extension to the animation's video base and need getAnimation to be
     * non-null.
     */
    private String getGifUrl() {
        return getImageData().getAnimation().getVideo().concat(".gif");
    }

    private String getMp4Url() {
        return getImageData().getAnimation().getVideo().concat(".mp4");
    }

    /**
     * Read from the intent on every call rather than cached in a field.
     */
    private ImageData getImageData() {
        return (ImageData) getIntent().getSerializableExtra("imageData");
    }

    /**
     * Saves EXO as the player setting, so onCompletion's check, which needs DEFAULT, no longer
     * applies afterwards. It then opens ExoPlayerActivity for the post or comment and closes this
     * screen.
     */
    private void openExoPlayer() {
        Settings settings = Settings.getInstance();
        settings.setVideoPlayer(MediaType.EXO);
        settings.save();

        if (actionsView.getEntity() instanceof Post) {
            ExoPlayerActivity.startFromPost(this, (Post) actionsView.getEntity(), getImageData(), 0, (PostHolder.PostMode) getIntent().getSerializableExtra("mode"));
        } else if (actionsView.getEntity() instanceof Comment) {
            ExoPlayerActivity.startFromComment(this, (Comment) actionsView.getEntity(), getImageData(), 0);
        }
        finish();
    }


}
