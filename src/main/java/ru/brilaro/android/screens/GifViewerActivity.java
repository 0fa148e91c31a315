/*
 * Shows an animated image from a post or a comment full-screen, with the post or comment's actions
 * over it. The ImageData extra drives it: its ratio sizes a static preview, and its preferred
 * large URL is both the cache key and the download address. A cached GifDrawable is shown after a
 * delay. Otherwise the preview is dimmed after a delay and a TaskRequest runs decodeCallback in
 * the background, which downloads and decodes the gif, while loadCallback shows the download
 * progress and then caches and shows the result. PostActionsView holds the post or comment; it is
 * saved, restored and refreshed by onPostsUpdate, and its share button opens a popup. The options
 * menu saves the gif once storage permission is granted, or copies its URL.
 */
package ru.brilaro.android.screens;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briletec.controls.ImageViewEx;
import com.briletec.server.Request;
import com.briletec.server.TaskRequest;
import com.briletec.server.data.JsResult;
import com.briletec.server.http.HttpRequest;
import com.briletec.utils.Analytics;
import com.briletec.utils.PermissionHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifDrawableBuilder;
import pl.droidsonroids.gif.GifImageView;

import ru.brilaro.android.R;
import ru.brilaro.android.adapters.holders.PostHolder;
import ru.brilaro.android.controls.PostActionsView;
import ru.brilaro.android.controls.TapGestureListener;
import ru.brilaro.android.model.EntityData;
import ru.brilaro.android.model.IActionsEntity;
import ru.brilaro.android.model.ImageData;
import ru.brilaro.android.model.comment.Comment;
import ru.brilaro.android.model.post.Post;
import ru.brilaro.android.server.ResponseCallback;
import ru.brilaro.android.utils.AppUtils;
import ru.brilaro.android.utils.MediaCache;
import ru.brilaro.android.utils.MediaUtils;
import ru.brilaro.android.utils.VideoProgressDrawable;
import ru.brilaro.android.utils.VideoTouchListener;

public class GifViewerActivity extends BaseActivity2 {

    /**
     * Panel with the post or comment actions; a single tap on the content toggles it.
     */
    private PostActionsView actionsView = null;
    private GifImageView gifView = null;
    private ImageView progressView = null;
    /**
     * Set just before call, because decodeCallback binds its HTTP request to this loader.
     */
    private TaskRequest loader = null;

    private ImageViewEx previewView;
    private View contentView;
    private VideoProgressDrawable progressDrawable;
    /**
     * Dims the preview while downloading; cancelled when the gif is shown or decoding fails.
     */
    private ObjectAnimator fadeAnimator = null;

    public GifViewerActivity() {
        super(R.layout.activity_gif_viewer);
    }

    /**
     * Request code 0 is the one the save menu item uses. The image is saved and a loading snackbar
     * shown only when permission is granted; a denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                if (PermissionHelper.isGranted(grantResults)) {
                    MediaUtils.saveImage(this, getImageUrl());
                    Snackbar.make(contentView, R.string.loading, Snackbar.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.app_name);

        contentView = findViewById(R.id.content);

        actionsView = (PostActionsView) findViewById(R.id.actions_view);
        actionsView.init(getRootLayout());
        actionsView.setShareListener(shareListener);

        gifView = (GifImageView) findViewById(R.id.giv_image);
        previewView = (ImageViewEx) findViewById(R.id.iv_preview);
        progressView = (ImageView) findViewById(R.id.v_progress);

        // Fit the preview to the screen width, shrinking it if it gets taller than the screen
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) previewView.getLayoutParams();
        // The preview height is the screen width divided by the ratio, and when that exceeds the
        // screen height the width is scaled down in proportion. Example: width 1080 and ratio 0.5
        // give height 2160; with a screen height of 1920, the width becomes 1080*1920/2160 = 960
        // and the height becomes 1920.
        params.height = (int) (getResources().getDisplayMetrics().widthPixels /
                getImageData().getRatio());
        if (params.height > getResources().getDisplayMetrics().heightPixels) {
            params.width = (int) ((float) getResources().getDisplayMetrics().widthPixels *
                    getResources().getDisplayMetrics().heightPixels / params.height);
            params.height = getResources().getDisplayMetrics().heightPixels;
        }
        previewView.requestLayout();

        // The animation's own preview is used when animation data exists, otherwise the small
        // image.
        MediaUtils.loadImage(previewView, getImageData().getAnimation() != null ?
                getImageData().getAnimation().getPreview() : getImageData().getSmall());
        // The name "image" matches the one the start methods give to makeSceneTransitionAnimation
        // for the shared view.
        ViewCompat.setTransitionName(previewView, "image");

        // A post takes precedence over a comment, both from the intent and from the bundle,
        // matching the order used when saving.
        if (savedInstanceState == null) {
            if (getIntent().hasExtra("post")) {
                actionsView.setModel((Post) getIntent().getSerializableExtra("post"));
            } else {
                if (getIntent().hasExtra("comment")) {
                    actionsView.setModel((Comment) getIntent().getSerializableExtra("comment"));
                }
            }
        } else {

            if (savedInstanceState.containsKey("post")) {
                actionsView.setModel((Post) savedInstanceState.getSerializable("post"));
            } else {
                if (savedInstanceState.containsKey("comment")) {
                    actionsView.setModel((Comment) savedInstanceState.getSerializable("comment"));
                }
            }

            // The default is true, so only a panel that was explicitly closed is restored closed.
            if (!savedInstanceState.getBoolean("open", true)) {
                actionsView.setOpen(false);
            }

            // Restores the preview's alpha, which may be 0 after the gif was shown or partly
            // dimmed mid-fade.
            previewView.setAlpha(savedInstanceState.getFloat("alpha"));
        }

        // The mode is always read from the intent, not from the saved state.
        actionsView.setMode((PostHolder.Mode) getIntent().getSerializableExtra("mode"));

        progressDrawable = new VideoProgressDrawable(this);
        progressView.setImageDrawable(progressDrawable);

        gifView.setAdjustViewBounds(true);

        contentView.setOnTouchListener(
                new VideoTouchListener(this, gifView, new TapGestureListener(this) {
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        actionsView.toggle();
                        return super.onSingleTapConfirmed(e);
                    }
                })
        );

        // The gif stays invisible until showGif sets its alpha to 1.
        gifView.setAlpha(0f);

        loadCallback.attach(this);
        // The cast relies on loadCallback putting a GifDrawable under this same URL key.
        final GifDrawable cached = (GifDrawable) MediaCache.getInstance().get(getImageUrl());
        if (cached != null) {
            if (savedInstanceState == null) {
                // Only a fresh open rewinds to the first frame; a recreated activity keeps the
                // current frame.
                cached.seekTo(0);
            }

            // The cached gif is shown after R.integer.duration on a fresh open and at once after
            // recreation; the isFinishing check skips it if the screen is already closing.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) return;

                    showGif(cached);
                    // The fullscreen window flag is added on Lollipop and later, and only on this
                    // cached path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                }
            }, savedInstanceState == null ? getResources().getInteger(R.integer.duration) : 0);
        }

        // A download starts whenever nothing is cached, also after the activity is recreated.
        if (cached == null || savedInstanceState == null) {
            if (cached == null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) return;

                        // The preview is dimmed from 1 to 0.5 over one second while the download
                        // runs.
                        fadeAnimator = ObjectAnimator
                                .ofFloat(previewView, "alpha", 1.0f, 0.5f)
                                .setDuration(1000);
                        fadeAnimator.start();
                        // The task runs asynchronously, with loadCallback receiving its result and
                        // progress.
                        loader = new TaskRequest(decodeCallback);
                        loader.setAsync(true);
                        loader.call(loadCallback);
                    }
                }, getResources().getInteger(R.integer.duration));
            }
        } else {
            // This branch runs only when a cached gif exists and the activity was recreated; it
            // restores the gif view's state stored under "title".
            Parcelable state = savedInstanceState.getParcelable("title");
            if (state != null) {
                gifView.onRestoreInstanceState(state);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (actionsView.getPost() != null) {
            outState.putSerializable("post", actionsView.getPost());
        } else {
            if (actionsView.getComment() != null) {
                outState.putSerializable("comment", actionsView.getComment());
            }
        }

        outState.putBoolean("open", actionsView.isOpen());
        // The gif view's state is stored under the key "title", which onCreate reads back.
        outState.putParcelable("title", gifView.onSaveInstanceState());
        outState.putFloat("alpha", previewView.getAlpha());
    }

    @Override
    public void onBackPressed() {
        // On Lollipop and later, if the gif is fully visible, the preview is moved to the gif's
        // vertical position and shown in its place before leaving.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (gifView.getAlpha() == 1f) {
                previewView.setY(gifView.getY());
                gifView.setAlpha(0f);
                previewView.setAlpha(1f);
            }
        }
        // loadCallback is detached before the back navigation proceeds.
        loadCallback.detach();
        super.onBackPressed();
    }

    @Override
    public void onPostsUpdate(EntityData[] updates) {
        super.onPostsUpdate(updates);
        if (actionsView.getEntity() != null) {
            // Each update whose id matches the shown entity is applied to it, and the model is set
            // again so the panel reflects the change.
            for (EntityData update : updates) {
                if (update.getId() == actionsView.getEntity().getId()) {
                    update.update(actionsView.getEntity());
                    actionsView.setModel(actionsView.getEntity());
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.gif_actions, menu);
        MenuItem item = menu.findItem(R.id.action_save_gif);
        // The gif file size is appended in parentheses only when both the animation and its
        // formats are present.
        item.setTitle(item.getTitle() +
                (getImageData().getAnimation() != null && getImageData().getAnimation().getFormats() != null ?
                        " (" + AppUtils.formatFileSize(this,
                                getImageData().getAnimation().getFormats().getGif()) + ")" : ""));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_save_gif:
                // Saving itself happens in onRequestPermissionsResult once code 0 is answered;
                // here the result comes from the superclass.
                new PermissionHelper(this, 0).withStorage().request();
                result = super.onOptionsItemSelected(item);
                break;
            case R.id.action_copy_ref_gif:
                // The image URL is copied as plain text with the label "image".
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("image",
                        getImageUrl());
                clipboard.setPrimaryClip(clip);
                Snackbar.make(contentView, R.string.reference_copied_to_clipboard,
                        Snackbar.LENGTH_LONG).show();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    private ResponseCallback loadCallback = new ResponseCallback(this, false) {

        @Override
        public void onSuccess(JsResult result) {
            super.onSuccess(result);
            GifDrawable gif = result.getData(GifDrawable.class);
            // A failed decode returns null, which is neither cached nor shown; the progress
            // view is then hidden and the preview restored.
            if (gif != null && getImageUrl() != null) {
                MediaCache.getInstance().put(GifViewerActivity.this.getImageUrl(), gif);
                showGif(gif);
            } else if (gif == null) {
                if (fadeAnimator != null) {
                    fadeAnimator.cancel();
                }
                previewView.setAlpha(1f);
                progressView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onDownloadProgress(Request request, float progress) {
            super.onDownloadProgress(request, progress);
            // Download progress from the request is forwarded to the drawable shown in
            // progressView.
            progressDrawable.setProgress(progress);
        }
    };

    // Downloads the gif into memory and decodes it off the main thread
    private TaskRequest.Task decodeCallback = new TaskRequest.Task() {
        @Override
        public Object run() {
            // The buffer starts at 16 KiB and grows as the download is written into it.
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream(16 * 1024);
            // The request is bound to loader with progress reporting on, and execute blocks this
            // background task until the bytes are in the buffer.
            loader.bind(new HttpRequest(getImageUrl()))
                    .setOutputStream(outputStream)
                    .setReportProgress(true)
                    .execute();
            try {
                // Decoding happens only after the whole download is in memory; an IOException
                // returns null, which loadCallback treats as a failed load.
                GifDrawable gif = new GifDrawableBuilder()
                        .from(outputStream.toByteArray())
                        .build();
                return gif;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
    };

    /**
     * Cancels the dimming, shows the gif at once and hides the preview 200 ms later, so the
     * preview is never cleared before the gif is visible.
     */
    private void showGif(GifDrawable gif) {
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
        gifView.setAlpha(1f);
        previewView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) return;

                previewView.setAlpha(0f);
            }
        }, 200);
        gifView.setImageDrawable(gif);

        progressView.setVisibility(View.GONE);
    }

    /**
     * Reads and casts the extra on every call; the imageData extra is required, since sizing,
     * loading and the URL all depend on it.
     */
    private ImageData getImageData() {
        return (ImageData) getIntent().getSerializableExtra("imageData");
    }

    private String getImageUrl() {
        return getImageData().getPreferLarge();
    }

    private PostActionsView.ShareListener shareListener = new PostActionsView.ShareListener() {
        @Override
        public boolean onShare(final IActionsEntity entity) {
            // The popup uses the popup_theme attribute of the current theme.
            ContextThemeWrapper wrapper = new ContextThemeWrapper(GifViewerActivity.this,
                    AppUtils.getAttrResId(GifViewerActivity.this, R.attr.popup_theme));
            final PopupMenu popup = new PopupMenu(wrapper, actionsView.getBtnShare());
            // Two menus are merged into one popup, and the entity item is titled with the entity's
            // type.
            popup.getMenuInflater().inflate(R.menu.image, popup.getMenu());
            popup.getMenuInflater().inflate(R.menu.entity, popup.getMenu());
            popup.getMenu().findItem(R.id.action_entity).setTitle(actionsView.getEntity().getType());
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    boolean result = true;
                    switch (item.getItemId()) {
                        case R.id.action_image:
                            // The label ends with the entity id, e.g. id 42 gives "share image id:
                            // 42".
                            Analytics.sendEvent(entity.getAnalyticsCategory(), "share image".concat(" id: ").concat(String.valueOf(entity.getId())));
                            MediaUtils.shareImage(GifViewerActivity.this,
                                    getImageUrl(),
                                    actionsView.getEntity().wrapCaption(""),
                                    getString(R.string.share));
                            break;

                        case R.id.action_entity:
                            actionsView.getEntity().share(GifViewerActivity.this);
                            break;

                        default:
                            // Items the popup does not handle report false.
                            result = false;
                            break;
                    }
                    return result;
                }
            });
            popup.show();
            return true;
        }
    };

    /**
     * Any mode other than PREVIEW, including null, is stored as NORMAL. The activity is started
     * for a result, with the shared view animated under the name "image".
     */
    public static void start(Activity activity, Post post, ImageData imageData, int requestCode,
                             PostHolder.Mode mode, View sharedView) {
        Intent intent = new Intent(activity, GifViewerActivity.class);
        intent.putExtra("imageData", imageData);
        intent.putExtra("post", post);
        intent.putExtra("mode", mode == PostHolder.Mode.PREVIEW ? PostHolder.Mode.PREVIEW : PostHolder.Mode.NORMAL);
        ActivityCompat.startActivityForResult(activity,
                intent, requestCode, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedView, "image").toBundle());
    }

    /**
     * A comment always opens in NORMAL mode.
     */
    public static void start(Activity activity, Comment comment, ImageData imageData, int requestCode,
                             View sharedView) {
        Intent intent = new Intent(activity, GifViewerActivity.class);
        intent.putExtra("imageData", imageData);
        intent.putExtra("comment", comment);
        intent.putExtra("mode", PostHolder.Mode.NORMAL);
        ActivityCompat.startActivityForResult(activity,
                intent, requestCode, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedView, "image").toBundle());
    }

}
