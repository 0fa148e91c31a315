/*
 * Shows one animated image from a post or comment full screen, either as a GIF decoded in memory
 * or as a video file cached on disk, with the post action bar, an optional caption, a share popup
 * and save and copy menu items. onCreate binds the views, sets the action bar model, registers the
 * two load listeners and then calls startLoadContent, which picks the GIF or video path from
 * ImageData.isVideoFormat. On the GIF path a CallableRequest runs the runnable, and
 * loadGifBrilaroCallListener caches and shows the result. On the video path loadAndPlayVideo fills
 * a disk cache file and startVideo starts the player. Both paths end in hideProgress, which is the
 * point where swipe-to-dismiss is turned on.
 */
package ru.brilaro.android.screens.media;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.media3.common.util.UnstableApi;

import com.google.android.material.snackbar.Snackbar;
import com.briletec.controls.ProgressDrawable;
import com.briletec.server.ApiRequest;
import com.briletec.server.CallableRequest;
import com.briletec.server.DiskCache;
import com.briletec.server.data.ApiResult;
import com.briletec.server.http.HttpFileRequest;
import com.briletec.utils.PermissionRequester;
import com.briletec.utils.SpanClickMovementMethod;
import com.yandex.mobile.ads.instream.player.content.VideoPlayerListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import ui.reveal.SwipeDismissListener;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifDrawableBuilder;
import pl.droidsonroids.gif.GifImageView;

import ru.brilaro.android.R;
import ru.brilaro.android.adapters.holders.PostHolder;
import ru.brilaro.android.clickhouse.Clickhouse;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.controls.ExoTextureView;
import ru.brilaro.android.controls.PostActionsView;
import ru.brilaro.android.html.HtmlRenderer;
import ru.brilaro.android.model.EntityData;
import ru.brilaro.android.model.ImageData;
import ru.brilaro.android.model.ThemeType;
import ru.brilaro.android.model.comment.Comment;
import ru.brilaro.android.model.post.Post;
import ru.brilaro.android.screens.ToolbarActivity;
import ru.brilaro.android.screens.media.video.players.ContentVideoPlayer;
import ru.brilaro.android.server.BrilaroCallListener;
import ru.brilaro.android.utils.AppUtils;
import ru.brilaro.android.utils.LruDrawableCache;
import ru.brilaro.android.utils.MediaUtils;
import ru.brilaro.android.utils.SpanTextHelper;
import ru.brilaro.android.utils.TouchGestureListener;

@UnstableApi
public class GifViewerActivity extends ToolbarActivity {

    /**
     * Request code for the storage or media permission request, checked again in
     * onRequestPermissionsResult.
     */
    private static final int REQ_WRITE_EXTERNAL_STORAGE = 0;
    /**
     * Fade time for the caption in toggleDescriptionVisibility, passed to
     * ViewPropertyAnimator.setDuration, which counts milliseconds.
     */
    private static final int DESCRIPTION_ANIM_DURATION = 300;

    private View content;
    private PostActionsView actionsView = null;
    private GifImageView gifImage = null;
    private ImageView vProgress = null;
    private ProgressDrawable progressDrawable;
    private CallableRequest actionRequest = null;
    private SwipeDismissListener swipeToExitTouchListener;
    /**
     * Set in onCreate and read in setGifDrawable to measure load time; a GIF found in
     * LruDrawableCache gives a time close to zero.
     */
    private long requestStartTime;
    private long requestEndTime;

    private ExoTextureView vVideo = null;
    /**
     * Disk cache file reserved by loadAndPlayVideo for a fresh download; it stays null when an
     * existing cached file is used.
     */
    private File videoFile = null;
    private ContentVideoPlayer contentVideoPlayer = null;

    private PermissionRequester permissions;
    private TextView imageTitle;
    /**
     * Caption state for toggleDescriptionVisibility; isDescriptionExist is set in onCreate only
     * when ImageData has a non-empty title, so taps do nothing to a missing caption.
     */
    boolean isDescriptionVisible = true;
    boolean isDescriptionExist = false;

    public GifViewerActivity() {
        super(R.layout.activity_viewer, ThemeType.MEDIA);
    }

    /**
     * Starts the viewer for a post image. Any mode other than PREVIEW, null included, is stored as
     * NORMAL, so the viewer only ever gets one of these two modes.
     */
    public static void show(Activity activity, Post post, ImageData data, PostHolder.PostMode mode, int position, int requestCode) {
        Intent intent = new Intent(activity, GifViewerActivity.class);
        intent.putExtra("imageData", data);
        intent.putExtra("post", post);
        intent.putExtra("position", position);
        intent.putExtra("mode", mode == PostHolder.PostMode.PREVIEW ? PostHolder.PostMode.PREVIEW : PostHolder.PostMode.NORMAL);

        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    /**
     * Starts the viewer for a comment image, always in NORMAL mode. With no "post" extra, getPost
     * returns null and postId stays -1.
     */
    public static void show(Activity activity, Comment comment, ImageData data, int position, int requestCode) {
        Intent intent = new Intent(activity, GifViewerActivity.class);
        intent.putExtra("imageData", data);
        intent.putExtra("comment", comment);
        intent.putExtra("position", position);
        intent.putExtra("mode", PostHolder.PostMode.NORMAL);

        ActivityCompat.startActivityForResult(activity, intent, requestCode, null);
    }

    /**
     * Id sent with the permission events; -1 when the viewer was opened for a comment.
     */
    private int postId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        content = findViewById(R.id.content);
        actionsView = findViewById(R.id.post_actions);
        actionsView.setToolbar(getToolbar());
        actionsView.setShareListener(shareListener);
        gifImage = findViewById(R.id.full_image);
        vProgress = findViewById(R.id.progress);
        vVideo = findViewById(R.id.texture_view);
        imageTitle = findViewById(R.id.image_title);

        // The getters read the launch intent each time, so this event uses the entity as first
        // passed in, even after a restore.
        Clickhouse.INSTANCE.onImageOpened(getPost(), getComment(), getImageData(), getPosition(), this);
        requestStartTime = System.currentTimeMillis();

        // A fresh start takes the post or comment from the intent. A restart takes it from the
        // bundle written by onSaveInstanceState, which may hold an entity changed by
        // onPostsUpdate.
        if (savedInstanceState == null) {
            if (getIntent().hasExtra("post")) {
                Post post = (Post) getIntent().getSerializableExtra("post");
                actionsView.setModel(post);
                postId = post.getId();
            } else if (getIntent().hasExtra("comment")) {
                Comment comment = (Comment) getIntent().getSerializableExtra("comment");
                actionsView.setModel(comment);
            }

        } else {
            if (savedInstanceState.containsKey("post")) {
                Post post = (Post) savedInstanceState.getSerializable("post");
                actionsView.setModel(post);
                postId = post.getId();
            } else if (savedInstanceState.containsKey("comment")) {
                Comment comment = (Comment) savedInstanceState.getSerializable("comment");
                actionsView.setModel(comment);
            }
            // "open" defaults to true, so the bar is only toggled when it was hidden at save time.
            if (!savedInstanceState.getBoolean("open", true)) {
                actionsView.toggleAnimated(false);
            }
        }

        // Mode is not written to the saved state, so it always comes from the intent.
        actionsView.setMode((PostHolder.PostMode) getIntent().getSerializableExtra("mode"));

        setTitle(actionsView.getEntity().getTitle());

        progressDrawable = new ProgressDrawable(vProgress);
        progressDrawable.setProgress(0);
        vProgress.setImageDrawable(progressDrawable);
        // Both listeners are registered before startLoadContent, because that call may start a
        // request that reports to them at once.
        loadGifBrilaroCallListener.register();
        loadVideoListener.register();
        startLoadContent(savedInstanceState);

        AppUtils.applyNotchFlags(this, content);

        ImageData image = getImageData();
        if (image != null) {
            String title = image.getTitle();

            if (title != null && !title.isEmpty()) {
                isDescriptionExist = true;

                imageTitle.setVisibility(View.VISIBLE);
                imageTitle.setMovementMethod(new SpanClickMovementMethod());
                TypedValue typedValue = new TypedValue();

                // The resolved resource id is given to HtmlRenderer as the background for
                // clickable spans in the caption.
                getTheme().resolveAttribute(R.attr.standardSelectableItemBackground, typedValue, true);

                CharSequence html = SpanTextHelper.trimWhitespace(HtmlRenderer.render(this, title, false, R.dimen.caption_text_size, typedValue.resourceId, HtmlRenderer.HtmlMode.NO, getPost() != null ? getPost().getStoryData() : null));

                imageTitle.setText(html);

            } else {
                isDescriptionExist = false;
                imageTitle.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Replaces the default share action with a popup made from the share and order menus. The
     * share_as item is relabelled with the entity type. share_link shares the getUrl address and
     * the entity caption, and share_as hands off to the entity's own share.
     */
    @SuppressLint("RestrictedApi")
    private final PostActionsView.ShareInterceptor shareListener = entity -> {
        Context wrapper = new ContextThemeWrapper(GifViewerActivity.this, AppUtils.resolveAttrResourceId(GifViewerActivity.this, R.attr.popupMenuStyle));
        PopupMenu popup = new PopupMenu(wrapper, actionsView.getBtnShare());
        popup.getMenuInflater().inflate(R.menu.share, popup.getMenu());
        popup.getMenuInflater().inflate(R.menu.order, popup.getMenu());

        MenuItem intentItem = popup.getMenu().findItem(R.id.share_as);
        intentItem.setTitle(actionsView.getEntity().getType());

        popup.setOnMenuItemClickListener(menuItem -> {
            switch (menuItem.getItemId()) {
                case R.id.share_link:
                    MediaUtils.share(GifViewerActivity.this, getUrl(), actionsView.getEntity().wrapCaption(""), getString(R.string.share_link));
                    return true;
                case R.id.share_as:
                    actionsView.getEntity().share(GifViewerActivity.this);
                    return true;
            }
            return false;
        });
        popup.show();

        return true;
    };

    /**
     * Runs inside actionRequest. It downloads the whole file into memory, starting from a 16 KB
     * buffer that grows as needed, then decodes it. On a decode failure it returns null, which
     * onSuccess handles by only hiding the progress indicator.
     */
    private final CallableRequest.ResultProvider runnable = () -> {
        ByteArrayOutputStream baos = new ByteArrayOutputStream(16 * 1024);
        // Relies on actionRequest being assigned just before CallableRequest.call, as
        // startLoadContent does, so the download is attached to the running request and reports
        // its progress.
        actionRequest.attachTask(new HttpFileRequest(getUrl()))
                .setStream(baos)
                .setPublishProgress(true)
                .call();
        GifDrawableBuilder gifMilkJug;
        try {
            gifMilkJug = new GifDrawableBuilder().from(baos.toByteArray());
            return gifMilkJug.build();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    };

    /**
     * GIF load callbacks: progress drives the ring drawable, and errors or a null decode result
     * only hide the indicator. A decoded drawable is stored in LruDrawableCache under getUrl, so a
     * recreated activity can show it without downloading it again.
     */
    private final BrilaroCallListener loadGifBrilaroCallListener = new BrilaroCallListener(this, false) {
        @Override
        public void onDownloadProgress(ApiRequest request, float progress) {
            super.onDownloadProgress(request, progress);

            progressDrawable.setProgress(progress);
        }

        @Override
        protected void onError(ApiResult result) {
            super.onError(result);
            hideProgress();
        }

        @Override
        public void onSuccess(ApiResult result) {
            super.onSuccess(result);
            GifDrawable gifDrawable = result.getData(GifDrawable.class);
            if (gifDrawable != null && getUrl() != null) {
                LruDrawableCache.getInstance().put(getUrl(), gifDrawable);
                setGifDrawable(gifDrawable);
            } else {
                hideProgress();
            }
        }
    };

    /**
     * Video load callbacks. On success it plays the file reserved by loadAndPlayVideo, or falls
     * back to looking up the request's cache key in DiskCache.
     */
    private final BrilaroCallListener loadVideoListener = new BrilaroCallListener(this, false) {
        @Override
        public void onDownloadProgress(ApiRequest request, float progress) {
            super.onDownloadProgress(request, progress);

            progressDrawable.setProgress(progress);
        }

        @Override
        public void onError(ApiResult result) {
            super.onError(result);
            hideProgress();
        }

        @Override
        public void onSuccess(ApiRequest request, ApiResult result) {
            super.onSuccess(request, result);

            File file = videoFile != null ? videoFile : DiskCache.getInstance().getFile(request.getCacheKey());

            startVideo(file);
        }
    };

    private Comment getComment() {
        return (Comment) getIntent().getSerializableExtra("comment");
    }

    private Post getPost() {
        return (Post) getIntent().getSerializableExtra("post");
    }

    private int getPosition() {
        return getIntent().getIntExtra("position", -1);
    }

    private ImageData getImageData() {
        return (ImageData) getIntent().getSerializableExtra("imageData");
    }

    /**
     * Shared end of both GIF paths, the cache hit and the download. The size comes from the GIF
     * format size times 1000; for example 250 gives 250000. The save menu formats the same value
     * with formatSizeKb. It stays 0 when there is no animation data.
     */
    private void setGifDrawable(GifDrawable gifDrawable) {
        gifImage.setImageDrawable(gifDrawable);
        hideProgress();

        requestEndTime = System.currentTimeMillis();
        Clickhouse.INSTANCE.setImageLoadingTime(getImageData().getPreferLarge(), requestEndTime - requestStartTime);

        int size = 0;
        if (getImageData().getAnimation() != null) {
            size = getImageData().getAnimation().getFormats().getGif() * 1000;
        }
        Clickhouse.INSTANCE.setImageSize(getImageData().getPreferLarge(), size);
    }

    /**
     * Installs one swipe-to-dismiss listener for the visible view in either branch; a single tap
     * toggles both the action bar and the caption. The listener is attached to content only later,
     * by hideProgress.
     */
    private void startLoadContent(Bundle savedInstanceState) {
        if (getImageData().isVideoFormat()) {
            gifImage.setVisibility(View.GONE);
            vVideo.setVisibility(View.VISIBLE);
            contentVideoPlayer = new ContentVideoPlayer(this, getImageData().getGifUrl());
            vVideo.attachPlayer(contentVideoPlayer.getPlayer(), null);
            swipeToExitTouchListener = new SwipeDismissListener(this, vVideo, new TouchGestureListener(this) {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    actionsView.toggle();
                    toggleDescriptionVisibility();

                    return super.onSingleTapConfirmed(e);
                }
            });
            loadAndPlayVideo();
        } else {
            gifImage.setVisibility(View.VISIBLE);
            vVideo.setVisibility(View.GONE);
            gifImage.setAdjustViewBounds(true);
            swipeToExitTouchListener = new SwipeDismissListener(this, gifImage, new TouchGestureListener(this) {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    actionsView.toggle();
                    toggleDescriptionVisibility();

                    return super.onSingleTapConfirmed(e);
                }

            });

            //reload gif from cache if it had already been loaded
            GifDrawable gifDrawable = (GifDrawable) LruDrawableCache.getInstance().get(getUrl());
            if (gifDrawable != null) {
                if (savedInstanceState == null) {
                    gifDrawable.seekTo(0);
                }
                setGifDrawable(gifDrawable);
            }

            if (savedInstanceState == null) {
                if (gifDrawable == null) {
                    // The download starts after the medium animation duration and is skipped when
                    // the activity is already finishing by then.
                    new Handler().postDelayed(() -> {
                        if (isFinishing()) {
                            return;
                        }
                        actionRequest = new CallableRequest(runnable);
                        actionRequest.setPublishProgress(true);
                        actionRequest.call(loadGifBrilaroCallListener);
                    }, getResources().getInteger(R.integer.animation_duration_medium));
                }
            } else {
                // The "title" key holds the GifImageView state written in onSaveInstanceState, not
                // the caption.
                Parcelable parcelable = savedInstanceState.getParcelable("title");
                if (parcelable != null) {
                    gifImage.onRestoreInstanceState(parcelable);
                }
            }
        }
    }

    /**
     * Hides the ring and only then lets swipes on content dismiss the screen, so swipe-to-exit is
     * off while loading.
     */
    private void hideProgress() {
        vProgress.setVisibility(View.GONE);
        content.setOnTouchListener(swipeToExitTouchListener);
    }

    /**
     * Uses the disk cache by request key. A missing or zero-length file triggers a download into a
     * newly reserved .mp4 file. createNewFile leaves an empty file, so a download that fails is
     * simply retried on the next open.
     */
    private void loadAndPlayVideo() {
        if (isFinishing()) {
            return;
        }
        // The timeout is 2 * 60 * 1000 = 120000.
        HttpFileRequest actionRequest = (HttpFileRequest) new HttpFileRequest(getImageData().getGifUrl()).setTimeout(2 * 60 * 1000).setPublishProgress(true);
        File f = DiskCache.getInstance().getFile(actionRequest.getCacheKey());

        if (f == null || f.length() == 0) {
            // The reserve length is 1000 * 60 * 60 * 24 = 86,400,000, the number of milliseconds
            // in a day.
            videoFile = DiskCache.getInstance().reserve(actionRequest.getCacheKey(), 1000L * 60 * 60 * 24, ".mp4");
            try {
                videoFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            actionRequest.setFile(videoFile);
            actionRequest.call(loadVideoListener);
        } else {
            startVideo(f);
        }
    }

    /**
     * The parameter hides the videoFile field. It returns early when the activity is finishing,
     * the file is null or the image is not a video. Otherwise it sets the listener and resumes the
     * player.
     */
    private void startVideo(File videoFile) {
        boolean videoFormat = getImageData().isVideoFormat();
        if (isFinishing() || videoFile == null || !videoFormat) {
            return;
        }
            contentVideoPlayer.setVideoPlayerListener(new VideoPlayerListener() {
                @Override
                public void onVideoCompleted() {
                }

                @Override
                public void onVideoError() {
                    // On a playback error it switches to the next format URL from ImageData, and
                    // shows a toast once none is left.
                    String url = getImageData().getNextMinimumWeightFormat();
                    if (url == null) {
                        Toast.makeText(GifViewerActivity.this, R.string.video_load_error, Toast.LENGTH_SHORT).show();
                    } else {
                        contentVideoPlayer.changeUrl(url);
                    }
                }

                @Override
                public void onVideoPaused() {
                }

                @Override
                public void onVideoPrepared() {
                    // A prepared player ends loading, which also turns on swipe-to-exit.
                    hideProgress();
                }

                @Override
                public void onVideoResumed() {
                }
            });
            contentVideoPlayer.resumeVideo();
            vVideo.requestFocus();
    }

    /**
     * Shows the "saved" snackbar right after downloadPicture returns, whatever that call's
     * outcome.
     */
    private void download() {
        MediaUtils.downloadPicture(GifViewerActivity.this, getUrl());
        Snackbar.make(content, R.string.file_saved, Snackbar.LENGTH_LONG).show();
    }

    /**
     * getPreferLarge address, used for the GIF download, the drawable cache key, and save, copy
     * and share in both formats.
     */
    private String getUrl() {
        return getImageData().getPreferLarge();
    }

    /**
     * On API 33 (TIRAMISU) and above it checks READ_MEDIA_IMAGES; below that it checks
     * WRITE_EXTERNAL_STORAGE. onRequestPermissionsResult uses the same split.
     */
    private boolean permissionsGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return ContextCompat.checkSelfPermission(GifViewerActivity.this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
        }
        return ContextCompat.checkSelfPermission(GifViewerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void toggleDescriptionVisibility() {
        if (isDescriptionExist) {
            if (isDescriptionVisible) {
                // Fades out and sets GONE when the animation ends, so the hidden caption takes no
                // taps.
                imageTitle.animate().alpha(0.0f).setDuration(DESCRIPTION_ANIM_DURATION).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        imageTitle.setVisibility(View.GONE);
                    }
                });
                isDescriptionVisible = false;
            } else {
                imageTitle.setVisibility(View.VISIBLE);
                // Clearing the listener keeps the GONE callback of an earlier fade-out from firing
                // when this fade-in ends.
                imageTitle.animate().alpha(1.0f).setDuration(DESCRIPTION_ANIM_DURATION).setListener(null);
                isDescriptionVisible = true;
            }
        }
    }

    /**
     * Cancels only the listener that belongs to the current format, then closes as usual.
     */
    @Override
    public void onBackPressed() {
        if (getImageData().isVideoFormat()) {
            loadVideoListener.cancelLoad();
        } else {
            loadGifBrilaroCallListener.cancelLoad();
        }

        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.gallery, menu);
        MenuItem item = menu.findItem(R.id.caption_save);
        // Adds the formatted GIF size in parentheses to the save item when format data exists.
        item.setTitle(item.getTitle() + (getImageData().getAnimation() != null && getImageData().getAnimation().getFormats() != null ? " (" + AppUtils.formatSizeKb(GifViewerActivity.this, getImageData().getAnimation().getFormats().getGif()) + ")" : ""));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (contentVideoPlayer != null) {
            contentVideoPlayer.release();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            // Saves at once when permission is held and ignores any exception. Otherwise it
            // requests permission, and the denied-dialog button calls this method again with the
            // same item, retrying the save. The case then falls to the super call.
            case R.id.caption_save: {
                if (permissionsGranted()) {
                    try {
                        download();
                    } catch (Exception ignore) {
                    }
                } else {
                    YandexEventHelperKt.sendPermissionRequestEvent(AppUtils.getUserId(), this, postId,true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        permissions = new PermissionRequester(GifViewerActivity.this, REQ_WRITE_EXTERNAL_STORAGE).addPermissions(Manifest.permission.READ_MEDIA_IMAGES);
                    } else {
                        permissions = new PermissionRequester(GifViewerActivity.this, REQ_WRITE_EXTERNAL_STORAGE).addPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                    permissions = permissions.setSettingsMessageRes(R.string.permission_denied).setDeniedButtonsRes(R.string.permission_denied, R.string.later, (dialog, which) -> onOptionsItemSelected(item));
                    permissions.request();
                }
            }
            break;

            case R.id.caption_copy:
                final ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                final ClipData clip = ClipData.newPlainText("image", getUrl());
                clipboard.setPrimaryClip(clip);
                Snackbar.make(content, R.string.link_copied, Snackbar.LENGTH_LONG).show();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (contentVideoPlayer != null) {
            contentVideoPlayer.pauseVideo();
        }
    }

    /**
     * Updates the shown entity from any incoming entity with the same id by calling update with
     * it, then sets the model again so the action bar redraws.
     */
    @Override
    public void onPostsUpdate(EntityData[] entities) {
        super.onPostsUpdate(entities);
        if (actionsView.getEntity() == null) {
            return;
        }
        for (EntityData e : entities) {
            if (e.getId() == actionsView.getEntity().getId()) {
                e.update(actionsView.getEntity());
                actionsView.setModel(actionsView.getEntity());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Pending requester dialogs are shown and the requester is dropped before the result is
        // handled, so each request gets one pass.
        if (this.permissions != null) {
            this.permissions.showPendingDialogs();
            this.permissions = null;
        }

        switch (requestCode) {
            case REQ_WRITE_EXTERNAL_STORAGE: {
                if (PermissionRequester.isPermissionGranted(permissions, grantResults, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    YandexEventHelperKt.sendPermissionApproveEvent(AppUtils.getUserId(), this, postId, true);
                    download();
                } else {
                    YandexEventHelperKt.sendPermissionDenyEvent(AppUtils.getUserId(), this, postId, true);
                }
            }
            break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (contentVideoPlayer != null) {
            contentVideoPlayer.resumeVideo();
            vVideo.requestFocus();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves whichever entity the action bar holds now, along with bar visibility and image
        // view state, for onCreate and startLoadContent to restore.
        if (actionsView.getPost() != null) {
            outState.putSerializable("post", actionsView.getPost());
        } else if (actionsView.getComment() != null) {
            outState.putSerializable("comment", actionsView.getComment());
        }
        outState.putBoolean("open", actionsView.isVisible());
        outState.putParcelable("title", gifImage.onSaveInstanceState());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Calls stopImageView on the shared Clickhouse instance, paired with onImageOpened in
        // onCreate.
        Clickhouse.INSTANCE.stopImageView();
    }

}
