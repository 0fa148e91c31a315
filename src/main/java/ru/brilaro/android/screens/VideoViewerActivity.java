/*
 * Plays an animated image as a looping MP4 over its static preview, with a panel of actions for
 * the post or comment it belongs to. onCreate sizes and loads the preview, restores the model,
 * then after a delay calls loadVideo. loadVideo either plays a cached file or downloads into a new
 * cache file through downloadCallback, which calls playVideo when done. playVideo shows the video
 * once playback starts and restarts it when it ends. The options menu saves (through a storage
 * permission request whose result reads the "shareUrl" extra) or copies the GIF and MP4 links, and
 * intent extras carry "imageData", "post"/"comment" and "mode".
 */
package ru.brilaro.android.screens;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briletec.controls.ImageViewEx;
import com.briletec.server.FileCache;
import com.briletec.server.Request;
import com.briletec.server.data.JsResult;
import com.briletec.server.http.HttpRequest;
import com.briletec.utils.Analytics;
import com.briletec.utils.PermissionHelper;

import java.io.File;
import java.io.IOException;

import ru.brilaro.android.R;
import ru.brilaro.android.adapters.holders.PostHolder;
import ru.brilaro.android.controls.PostActionsView;
import ru.brilaro.android.controls.TapGestureListener;
import ru.brilaro.android.controls.TextureVideoView;
import ru.brilaro.android.utils.AppUtils;
import ru.brilaro.android.utils.MediaUtils;
import ru.brilaro.android.utils.VideoProgressDrawable;
import ru.brilaro.android.utils.VideoTouchListener;
import ru.brilaro.android.model.EntityData;
import ru.brilaro.android.model.IActionsEntity;
import ru.brilaro.android.model.ImageData;
import ru.brilaro.android.model.comment.Comment;
import ru.brilaro.android.model.post.Post;
import ru.brilaro.android.server.ResponseCallback;

/**
 * Must be started through startForPost or startForComment, since most methods read the "imageData"
 * extra those put in the intent.
 */
public class VideoViewerActivity extends BaseActivity2
{
    private PostActionsView actionsView = null;
    private TextureVideoView videoView = null;
    private ImageView progressView = null;
    private ImageViewEx previewImage;

    private View contentView = null;

    /**
     * Target of a running download, set only in loadVideo and read by downloadCallback on success
     * or error; stays null when a cached file is played.
     */
    private File videoFile = null;
    /**
     * Dims the preview while loading and is cancelled when playback starts.
     */
    private ObjectAnimator previewAnimator = null;
    /**
     * Created in loadVideo before the request is sent, so progress callbacks arrive after it
     * exists.
     */
    private VideoProgressDrawable progressDrawable;

    public VideoViewerActivity()
    {
        // The base class is given the layout to inflate.
        super(R.layout.activity_video_viewer);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode)
        {
            // Code 0 is the one both save menu actions pass to PermissionHelper.
            case 0:
                if (PermissionHelper.isGranted(grantResults))
                {
                    // The URL was put into the intent by the last save action and stays there, so
                    // a later grant downloads whichever of GIF or MP4 was chosen last.
                    if (getIntent().hasExtra("shareUrl"))
                    {
                        MediaUtils.downloadFile(this, getIntent().getStringExtra("shareUrl"));
                        Snackbar.make(contentView, R.string.loading, Snackbar.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }

    @Override
    @SuppressWarnings("Convert2Lambda")
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setTitle(R.string.app_name);
        // Attached before loadVideo can start a request that reports through this callback.
        downloadCallback.attach(this);

        contentView = findViewById(R.id.content);

        previewImage = (ImageViewEx) findViewById(R.id.iv_preview);
        actionsView = (PostActionsView) findViewById(R.id.actions_view);
        actionsView.setToolbar(getToolbar());
        actionsView.setShareListener(shareListener);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) previewImage.getLayoutParams();
        // Preview fills the screen width with its height taken from the aspect ratio, e.g. width
        // 1080 and ratio 1.5 give height 720.
        layoutParams.height = (int) (getResources().getDisplayMetrics().widthPixels / getImageData().getRatio());
        // If that is taller than the screen, width shrinks to keep the ratio: screen 1080x1920,
        // ratio 0.5 gives height 2160, so width becomes 1080*1920/2160 = 960 and height 1920.
        if (layoutParams.height > getResources().getDisplayMetrics().heightPixels)
        {
            layoutParams.width = (int) ((float) getResources().getDisplayMetrics().widthPixels * getResources().getDisplayMetrics().heightPixels / layoutParams.height);
            layoutParams.height = getResources().getDisplayMetrics().heightPixels;
        }
        previewImage.requestLayout();
        // Uses the animation's own preview when there is one, else the small image.
        MediaUtils.loadImage(previewImage, getImageData().getAnimation() != null ? getImageData().getAnimation().getPreview() : getImageData().getSmall());
        // Same name the starters pass to makeSceneTransitionAnimation, so the caption view
        // animates into this preview.
        ViewCompat.setTransitionName(previewImage, "image");

        // First launch takes the model from the intent; after recreation it comes from the bundle
        // that onSaveInstanceState fills with the same keys.
        if (savedInstanceState == null)
        {
            if (getIntent().hasExtra("post"))
            {
                actionsView.setModel((Post) getIntent().getSerializableExtra("post"));
            } else if (getIntent().hasExtra("comment"))
            {
                actionsView.setModel((Comment) getIntent().getSerializableExtra("comment"));
            }
        } else
        {
            if (savedInstanceState.containsKey("post"))
                actionsView.setModel((Post) savedInstanceState.getSerializable("post"));
            else if (savedInstanceState.containsKey("comment"))
                actionsView.setModel((Comment) savedInstanceState.getSerializable("comment"));
            // toggle flips the panel, so it runs only when the saved state differs from the
            // current one.
            if (savedInstanceState.getBoolean("open") != actionsView.isOpen())
                actionsView.toggle();
        }
        // Mode is not saved; it is always read from the intent.
        actionsView.setMode((PostHolder.Mode) getIntent().getSerializableExtra("mode"));

        videoView = (TextureVideoView) findViewById(R.id.v_video);
        progressView = (ImageView) findViewById(R.id.v_progress);
        videoView.setScaleType(TextureVideoView.ScaleType.CENTER_INSIDE);
        // Touches anywhere on the content go to VideoTouchListener, and a confirmed single tap
        // shows or hides the actions panel.
        contentView.setOnTouchListener(new VideoTouchListener(this, videoView, new TapGestureListener(this)
        {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent event)
            {
                actionsView.toggle();
                return super.onSingleTapConfirmed(event);
            }
        }));

        // Video stays invisible until onPlaybackStarted so the preview shows meanwhile.
        videoView.setAlpha(0.0f);

        // On first creation loading waits R.integer.duration milliseconds; after recreation it
        // starts at once.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                // The activity may have been closed during the delay, in which case nothing is
                // loaded.
                if (!isFinishing())
                {
                    loadVideo();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    {
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                }
            }
        }, savedInstanceState == null ? getResources().getInteger(R.integer.duration) : 0);
    }

    private void loadVideo()
    {
        if (!isFinishing())
        {
            // Preview fades from full to half opacity over one second while the video loads.
            previewAnimator = ObjectAnimator.ofFloat(previewImage, "alpha", 1f, 0.5f).setDuration(1000);
            previewAnimator.start();
            progressDrawable = new VideoProgressDrawable(this);
            progressView.setImageDrawable(progressDrawable);
            HttpRequest request = (HttpRequest) new HttpRequest(getMp4Url()).setUseCache(true);
            File cachedFile = FileCache.getInstance().getFile(request.getUrl());
            // A zero-length cached file counts as missing, so an empty file made by createNewFile
            // but never filled is downloaded again.
            if (cachedFile != null && cachedFile.length() != 0)
                playVideo(cachedFile);
            else
            {
                // cached for two days
                videoFile = FileCache.getInstance().createFile(request.getUrl(), 172800000L, ".mp4");
                try
                {
                    // A failure here is only printed; the request is still sent with this file as
                    // output.
                    videoFile.createNewFile();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
                request.setOutputFile(videoFile);
                // Returns at once; downloadCallback plays videoFile on success or deletes it on
                // error.
                request.call(downloadCallback);
            }
        }
    }

    private void playVideo(File file)
    {
        if (!isFinishing())
        {
            final Uri uri = Uri.fromFile(file);
            videoView.setListener(new TextureVideoView.VideoStateListener()
            {
                @Override
                public void onPlaybackStarted()
                {
                    // Stops the loading fade so it does not keep changing the preview's alpha.
                    if (previewAnimator != null)
                        previewAnimator.cancel();
                    videoView.setAlpha(1.0f);
                    // Preview is hidden 200 ms after the video becomes visible rather than at the
                    // same moment.
                    previewImage.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (!isFinishing())
                                previewImage.setAlpha(0.0f);
                        }
                    }, 200);
                    progressView.setVisibility(View.GONE);
                }

                @Override
                public void onPlaybackEnded()
                {
                    // Setting the URI again and playing makes the video loop for as long as the
                    // activity is open.
                    if (!isFinishing())
                    {
                        videoView.setVideoUri(VideoViewerActivity.this, uri);
                        videoView.play();
                    }
                }
            });
            videoView.requestFocus();
            videoView.setVideoUri(this, uri);
            videoView.play();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Only one model is saved, the post taking precedence, matching the order onCreate
        // restores them.
        if (actionsView.getPost() != null)
            outState.putSerializable("post", actionsView.getPost());
        else if (actionsView.getComment() != null)
            outState.putSerializable("comment", actionsView.getComment());
        outState.putBoolean("open", actionsView.isOpen());
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Playback resumes whenever the activity becomes visible again and pauses in onStop.
        if (videoView.getState() != TextureVideoView.PlaybackState.PLAY)
            videoView.play();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        if (videoView.getState() == TextureVideoView.PlaybackState.PLAY)
            videoView.pause();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Frees the video view's player resources after the base class is torn down.
        videoView.release();
    }

    @Override
    public void onPostsUpdate(EntityData[] datas)
    {
        super.onPostsUpdate(datas);
        if (actionsView.getEntity() != null)
        {
            for (EntityData data : datas)
            {
                // Each incoming item whose id matches the shown entity gets the entity through
                // update, and the entity is then set as the panel's model again.
                if (data.getId() == actionsView.getEntity().getId())
                {
                    data.update(actionsView.getEntity());
                    actionsView.setModel(actionsView.getEntity());
                }
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // On Lollipop and up with the video showing, the preview is shown again and moved down by
        // the video view's top offset before the exit transition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && videoView.getAlpha() == 1.0f)
        {
            previewImage.setY(previewImage.getY() + videoView.getY());
            videoView.setAlpha(0.0f);
            previewImage.setAlpha(1.0f);
        }
        // Stops a pending download so its callback does not run after the activity closes.
        downloadCallback.cancel();
        super.onBackPressed();
    }

    /**
     * Share opens a popup combining the image and entity menus, with the entity item titled by the
     * entity's type.
     */
    private PostActionsView.ShareListener shareListener = new PostActionsView.ShareListener()
    {
        @Override
        @SuppressWarnings("Convert2Lambda")
        public boolean onShare(final IActionsEntity entity)
        {
            ContextThemeWrapper popupContext = new ContextThemeWrapper(VideoViewerActivity.this, AppUtils.getAttrResourceId(VideoViewerActivity.this, R.attr.popup_theme));
            PopupMenu popupMenu = new PopupMenu(popupContext, actionsView.getBtnShare());
            popupMenu.getMenuInflater().inflate(R.menu.image, popupMenu.getMenu());
            popupMenu.getMenuInflater().inflate(R.menu.entity, popupMenu.getMenu());
            popupMenu.getMenu().findItem(R.id.action_entity).setTitle(actionsView.getEntity().getType());
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
            {
                @Override
                public boolean onMenuItemClick(MenuItem item)
                {
                    switch (item.getItemId())
                    {
                        case R.id.action_entity:
                            actionsView.getEntity().share(VideoViewerActivity.this);
                            return true;
                        case R.id.action_image:
                            // Logs "share image id: N" under the entity's analytics category, then
                            // shares the GIF link with the entity's caption.
                            Analytics.trackEvent(entity.getAnalyticsCategory(), "share image".concat(" id: ")
                                    .concat(String.valueOf(entity.getId())));
                            MediaUtils.shareImage(VideoViewerActivity.this, getGifUrl(), actionsView.getEntity().wrapCaption(""), getString(R.string.share));
                            return true;
                    }
                    // Any other item is reported as unhandled.
                    return false;
                }
            });
            popupMenu.show();
            return true;
        }
    };

    /**
     * Shared by loadVideo and onBackPressed; its results act on videoFile and progressDrawable.
     */
    private ResponseCallback downloadCallback = new ResponseCallback(false)
    {
        @Override
        public void onSuccess(JsResult result)
        {
            super.onSuccess(result);
            playVideo(videoFile);
        }

        @Override
        public void onError(JsResult result)
        {
            super.onError(result);
            // Removes the partly written file so the next load does not find a non-empty cache
            // entry and play it.
            videoFile.delete();
        }

        @Override
        public void onDownloadProgress(Request task, float progress)
        {
            super.onDownloadProgress(task, progress);
            progressDrawable.setProgress(progress);
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.mp4_actions, menu);
        MenuItem saveGif = menu.findItem(R.id.action_save_gif);
        // The GIF size is appended in parentheses only when the animation and its formats are
        // known.
        saveGif.setTitle(saveGif.getTitle() + (getImageData().getAnimation() != null && getImageData().getAnimation().getFormats() != null ? " (" + AppUtils.formatSize(this, getImageData().getAnimation().getFormats().getGif()) + ")" : " "));

        MenuItem saveMp4 = menu.findItem(R.id.action_save_mp4);
        saveMp4.setTitle(saveMp4.getTitle() + (getImageData().getAnimation() != null && getImageData().getAnimation().getFormats() != null ? " (" + AppUtils.formatSize(this, getImageData().getAnimation().getFormats().getMp4()) + ")" : ""));

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_save_gif:
                // The URL is stored in the intent, and the download starts only in
                // onRequestPermissionsResult once write access is granted.
                getIntent().putExtra("shareUrl", getGifUrl());
                new PermissionHelper(this, 0).addWriteStorage().request();
                break;
            case R.id.action_copy_ref_gif:
                ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("gif", getGifUrl()));
                Snackbar.make(contentView, R.string.reference_copied_to_clipboard, Snackbar.LENGTH_LONG).show();
                return true;
            // Same flow as the GIF save, but with the MP4 link.
            case R.id.action_save_mp4:
                getIntent().putExtra("shareUrl", getMp4Url());
                new PermissionHelper(this, 0).addWriteStorage().request();
                break;
            case R.id.action_copy_ref_mp4:
                ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("mp4", getMp4Url()));
                Snackbar.make(contentView, R.string.reference_copied_to_clipboard, Snackbar.LENGTH_LONG).show();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private String getGifUrl()
    {
        // Both links are the animation's video base plus an extension, so the animation must be
        // present.
        return getImageData().getAnimation().getVideo().concat(".gif");
    }

    private String getMp4Url()
    {
        return getImageData().getAnimation().getVideo().concat(".mp4");
    }

    private ImageData getImageData()
    {
        // Read from the intent on every call; no copy is kept in a field.
        return (ImageData) getIntent().getSerializableExtra("imageData");
    }

    public static void startForPost(Activity activity, Post post, ImageData imageData, int requestCode, PostHolder.Mode mode, View captionView)
    {
        Intent intent = new Intent(activity, VideoViewerActivity.class);
        intent.putExtra("imageData", imageData);
        intent.putExtra("post", post);
        // Any mode other than PREVIEW is passed on as NORMAL.
        intent.putExtra("mode", mode != PostHolder.Mode.PREVIEW ? PostHolder.Mode.NORMAL : PostHolder.Mode.PREVIEW);
        // Started for a result, with captionView as the shared element named "image".
        ActivityCompat.startActivityForResult(activity, intent, requestCode, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, captionView, "image").toBundle());
    }

    public static void startForComment(Activity activity, Comment comment, ImageData imageData, int requestCode, View captionView)
    {
        Intent intent = new Intent(activity, VideoViewerActivity.class);
        intent.putExtra("imageData", imageData);
        intent.putExtra("comment", comment);
        // Comments always open in NORMAL mode.
        intent.putExtra("mode", PostHolder.Mode.NORMAL);
        ActivityCompat.startActivityForResult(activity, intent, requestCode, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, captionView, "image").toBundle());
    }
}
