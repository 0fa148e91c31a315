/*
 * Plays a looping animated post or comment attachment full screen, with a still preview shown
 * while the MP4 is fetched through the disk cache or taken from it. onCreate sizes and loads the
 * preview, restores the post or comment model into the actions panel, creates the player and calls
 * loadVideo. loadVideo either plays a cached file at once or downloads into a reserved cache file,
 * whose callback then calls startPlayback. Menu actions copy or save the GIF or MP4 link; saving
 * first asks for storage permission, and the pending URL is kept in the intent until the
 * permission result arrives.
 */
package ru.brilaro.android.screens.media;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;

import ru.brilaro.android.screens.ToolbarActivity;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.material.snackbar.Snackbar;
import com.briletec.controls.ProgressDrawable;
import com.briletec.server.ApiRequest;
import com.briletec.server.DiskCache;
import com.briletec.server.data.ApiResult;
import com.briletec.server.http.HttpFileRequest;

import ru.brilaro.android.adapters.holders.PostHolder;

import java.io.File;
import java.io.IOException;

import com.briletec.utils.PermissionRequester;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import ru.brilaro.android.R;
import ru.brilaro.android.clickhouse.YandexEventHelperKt;
import ru.brilaro.android.controls.ExoTextureView;
import ru.brilaro.android.controls.PostActionsView;
import ru.brilaro.android.model.EntityData;
import ru.brilaro.android.model.IActionsEntity;
import ru.brilaro.android.model.ImageData;
import ru.brilaro.android.model.ThemeType;
import ru.brilaro.android.model.comment.Comment;
import ru.brilaro.android.model.post.Post;
import ru.brilaro.android.server.BrilaroCallListener;

import com.google.android.exoplayer2.util.Util;

import ui.reveal.SwipeDismissListener;

import ru.brilaro.android.utils.AppUtils;
import ru.brilaro.android.utils.ImageRequest;
import ru.brilaro.android.utils.MediaUtils;
import ru.brilaro.android.utils.TouchGestureListener;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;

public class ExoPlayerActivity extends ToolbarActivity {
	private PostActionsView actionsView = null;

	@SuppressLint("NonConstantResourceId")
	private final PostActionsView.ShareInterceptor shareListener = this::showActionsPopup;

	private ExoTextureView videoView = null;

	private ImageView progressView = null;

	private ImageView previewImage;

	private View contentView = null;

	private File videoFile = null;

	private ProgressDrawable progressDrawable;

	private ObjectAnimator fadeAnimator = null;

	private SimpleExoPlayer player = null;
	private PermissionRequester permissionDialog;

	private int postId = -1;

	public ExoPlayerActivity() {
		super(R.layout.activity_exo_player, ThemeType.MEDIA);
	}

	/**
	 * Only PREVIEW is passed through; any other mode, null included, is sent as NORMAL.
	 */
	public static void startFromPost(Activity packageContext, Post post, ImageData imageData, int requestCode, PostHolder.PostMode mode) {
		Intent intent = new Intent(packageContext, ExoPlayerActivity.class);
		intent.putExtra("imageData", imageData);
		intent.putExtra("post", post);
		intent.putExtra("mode", mode != PostHolder.PostMode.PREVIEW ? PostHolder.PostMode.NORMAL : PostHolder.PostMode.PREVIEW);
		ActivityCompat.startActivityForResult(packageContext, intent, requestCode, null);
	}

	public static void startFromComment(Activity packageContext, Comment comment, ImageData imageData, int requestCode) {
		Intent intent = new Intent(packageContext, ExoPlayerActivity.class);
		intent.putExtra("imageData", imageData);
		intent.putExtra("comment", comment);
		intent.putExtra("mode", PostHolder.PostMode.NORMAL);
		ActivityCompat.startActivityForResult(packageContext, intent, requestCode, null);
	}

	/**
	 * The URI is a local file, so DefaultDataSourceFactory serves it from disk; the HTTP factory
	 * with its bandwidth meter is only the fallback for network schemes.
	 */
	private void startPlayback(File video) {
		if (isFinishing() || video == null)
			return;

		Uri uri = Uri.fromFile(video);

		DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
		DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory()
				.setUserAgent(Util.getUserAgent(this, getString(R.string.app_name)))
				.setTransferListener(bandwidthMeter);

		DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
		ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(this, dataSourceFactory), extractorsFactory).createMediaSource(MediaItem.fromUri(uri));

		// Stops the preview fade that loadVideo started, so the preview's alpha is not changed
		// further by it once playback begins.
		if (fadeAnimator != null)
			fadeAnimator.cancel();
		progressView.setVisibility(View.GONE);

		// Each call adds a new listener. The preview hides and the video shows only once the
		// player is ready, so nothing blank appears while it buffers.
		player.addListener(new Player.Listener() {
		    @Override
		    public void onPlaybackStateChanged(int state) {
		        // 3 is the player's ready state
		        if (state == 3) {
		            videoView.setAlpha(1f);
		            previewImage.setAlpha(0f);
		        }
		    }
		});

		player.setMediaSource(videoSource);
		player.prepare();
		// 2 loops the whole video
		player.setRepeatMode(2);
		player.seekTo(0);
		videoView.requestFocus();
	}

	private void loadVideo() {
		if (isFinishing())
			return;

		// Dims the preview from full to half opacity over 1000 ms as a loading cue; startPlayback
		// cancels it.
		fadeAnimator = ObjectAnimator.ofFloat(previewImage, "alpha", 1f, 0.5f).setDuration(1000);
		fadeAnimator.start();

		progressDrawable = new ProgressDrawable(progressView);
		progressDrawable.setProgress(0);
		progressView.setImageDrawable(progressDrawable);

		HttpFileRequest request = (HttpFileRequest) new HttpFileRequest(getMp4Url()).setTimeout(120000).setPublishProgress(true);

		// A cached file counts as a hit only when it is non-empty, so an empty file left by an
		// earlier reserve is downloaded again rather than played.
		File localVideoFile = DiskCache.getInstance().getFile(request.getCacheKey());
		if (localVideoFile != null && localVideoFile.length() != 0) {
			startPlayback(localVideoFile);
		} else {
			// 86400L * 1000 is 86,400,000, the number of milliseconds in 24 hours. The reserved
			// file is kept in videoFile so onSuccess can play it.
			videoFile = DiskCache.getInstance().reserve(request.getCacheKey(), 86400L * 1000, ".mp4");
			// A failure here is only printed; the download is still started with the same file.
			try {
				videoFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			request.setFile(videoFile);

			request.call(downloadCallback);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Registered before loadVideo so that progress, error and success from the request reach
		// this screen.
		downloadCallback.register();

		contentView = findViewById(R.id.content);

		previewImage = findViewById(R.id.iv_preview);
		actionsView = findViewById(R.id.actions_view);
		actionsView.setToolbar(getToolbar());
		actionsView.setShareListener(shareListener);
		// Fits the preview to the screen width, then shrinks it if too tall. Example: on a
		// 1080x1920 screen with ratio 1.5 the height is 720 and it fits. With ratio 0.5 the height
		// is 2160, over 1920, so the width becomes 1080*1920/2160 = 960 and the height 1920.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) previewImage.getLayoutParams();
		params.height = (int) (getResources().getDisplayMetrics().widthPixels / getImageData().getRatio());
		if (params.height > getResources().getDisplayMetrics().heightPixels) {
			params.width = (int) ((float) getResources().getDisplayMetrics().widthPixels * getResources().getDisplayMetrics().heightPixels / params.height);
			params.height = getResources().getDisplayMetrics().heightPixels;
		}
		previewImage.requestLayout();
		final String preview;
		// The animation's own preview is used when there is one; otherwise the small image is
		// used.
		if (getImageData().getAnimation() != null) {
			preview = getImageData().getAnimation().getPreview();
		} else {
			preview = getImageData().getSmall();
		}
		MediaUtils.load(ImageRequest.create(previewImage, preview)
				.build());
		// Matches the shared-element name so the preview animates in and out of the screen that
		// launched it.
		ViewCompat.setTransitionName(previewImage, "image");

		// On a fresh start the model comes from the intent; after recreation it comes from the
		// state written by onSaveInstanceState. A post takes precedence over a comment in both
		// cases.
		if (savedInstanceState == null) {
			if (getIntent().hasExtra("post")) {
				Post post = (Post) getIntent().getSerializableExtra("post");
				if (post != null) {
					postId = post.getId();
					actionsView.setModel(post);
				}
			} else if (getIntent().hasExtra("comment")) {
				Comment comment = (Comment) getIntent().getSerializableExtra("comment");
				if (comment != null) {
					actionsView.setModel(comment);
				}
			}
		} else {
			if (savedInstanceState.containsKey("post")) {
				Post post = (Post) savedInstanceState.getSerializable("post");
				actionsView.setModel(post);
				postId = post.getId();
			} else if (savedInstanceState.containsKey("comment")) {
				actionsView.setModel((Comment) savedInstanceState.getSerializable("comment"));
			}
			// A missing key defaults to true, so the panel is closed only when it was saved closed.
			if (!savedInstanceState.getBoolean("open", true)) {
				actionsView.toggleAnimated(false);
			}
		}

		actionsView.setMode((PostHolder.PostMode) getIntent().getSerializableExtra("mode"));

		setTitle(actionsView.getEntity().getTitle());

		videoView = findViewById(R.id.v_video);
		progressView = findViewById(R.id.v_progress);

		// The player must exist before loadVideo below, because a cache hit calls startPlayback
		// synchronously.
		player = new SimpleExoPlayer.Builder(this).build();
		player.setVideoTextureView(videoView);

		// Swipes on the content dismiss the screen, while a confirmed single tap shows or hides
		// the actions panel.
		contentView.setOnTouchListener(new SwipeDismissListener(this, videoView, new TouchGestureListener(this) {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				actionsView.toggle();
				return super.onSingleTapConfirmed(e);
			}
		}));

		AppUtils.applyNotchFlags(this, contentView);

		loadVideo();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Saves the post if there is one, else the comment, mirroring the order in which onCreate
		// restores them.
		if (actionsView.getPost() != null) {
			outState.putSerializable("post", actionsView.getPost());
		} else if (actionsView.getComment() != null) {
			outState.putSerializable("comment", actionsView.getComment());
		}

		// Stored so onCreate can close the panel again after recreation.
		outState.putBoolean("open", actionsView.isVisible());
	}

	@Override
	public void onBackPressed() {
		// Video alpha is 1 only after the player has been ready. In that case the video view is
		// removed and the preview is restored and shifted by the video's Y offset, so the exit
		// transition animates the still image in place.
		if (videoView.getAlpha() == 1f) {
			previewImage.setY(previewImage.getY() + videoView.getY());
			player.stop();
			player.clearVideoSurface();
			videoView.setAlpha(0f);
			((ViewGroup) contentView).removeView(videoView);
			previewImage.setAlpha(1f);
		}

		// Unregistered here as well as in onDestroy, so download results that arrive after the
		// user leaves are not delivered to this screen.
		downloadCallback.unregister();

		super.onBackPressed();
	}

	@Override
	public void onPostsUpdate(EntityData[] updatedPosts) {
		super.onPostsUpdate(updatedPosts);

		if (actionsView.getEntity() == null)
			return;

		// Every entry whose id matches the shown entity writes its changes into it, and the model
		// is set again so the panel redraws with the new values.
		for (EntityData data : updatedPosts) {
			if (data.getId() == actionsView.getEntity().getId()) {
				data.update(actionsView.getEntity());
				actionsView.setModel(actionsView.getEntity());
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		downloadCallback.unregister();
		player.release();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.mp4_actions, menu);

		// Appends the file size from the animation's formats to each save title when formats are
		// known.
		MenuItem item = menu.findItem(R.id.action_save_gif);
		item.setTitle(item.getTitle() +
				(getImageData().getAnimation() != null && getImageData().getAnimation().getFormats() != null
						? " (" + AppUtils.formatSizeKb(this, getImageData().getAnimation().getFormats().getGif()) + ")"
						: " "));
		item = menu.findItem(R.id.action_save_mp4);
		item.setTitle(item.getTitle() +
				(getImageData().getAnimation() != null && getImageData().getAnimation().getFormats() != null
						? " (" + AppUtils.formatSizeKb(this, getImageData().getAnimation().getFormats().getMp4()) + ")"
						: ""));

		return super.onCreateOptionsMenu(menu);
	}

	@SuppressLint("NonConstantResourceId")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// Only this case returns directly; the save cases break and still fall through to the
			// superclass.
			case android.R.id.home:
				onBackPressed();
				return true;
			case R.id.action_copy_ref_gif:
				ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				String text = getGifUrl();
				clipboard.setPrimaryClip(ClipData.newPlainText("gif", text));

				Snackbar.make(contentView, R.string.reference_copied_to_clipboard, Snackbar.LENGTH_LONG).show();

				return true;
			case R.id.action_copy_ref_mp4:
				clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				text = getMp4Url();
				clipboard.setPrimaryClip(ClipData.newPlainText("mp4", text));

				Snackbar.make(contentView, R.string.reference_copied_to_clipboard, Snackbar.LENGTH_LONG).show();

				return true;
			case R.id.action_save_gif:
				// Without permission the URL is kept in the intent extras so
				// onRequestPermissionsResult can start the save once request code 0 is granted; a
				// permission-request event is sent first.
				if (hasStoragePermission()) {
					downloadMedia(getGifUrl());
				} else {
					YandexEventHelperKt.sendPermissionRequestEvent(AppUtils.getUserId(), this, postId);
					getIntent().putExtra("shareUrl", getGifUrl());
					permissionDialog =
							new PermissionRequester(this, 0)
									.addPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
									.setSettingsMessageRes(R.string.save_media_denied);
					permissionDialog.request();
				}
				break;
			case R.id.action_save_mp4:
				if (hasStoragePermission()) {
					downloadMedia(getMp4Url());
				} else {
					YandexEventHelperKt.sendPermissionRequestEvent(AppUtils.getUserId(), this, postId);
					getIntent().putExtra("shareUrl", getMp4Url());
					permissionDialog =
							new PermissionRequester(this, 0)
									.addPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
									.setSettingsMessageRes(R.string.save_media_denied);
					permissionDialog.request();
				}
				break;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Handles the share popup: the entity item shares the post or comment itself, and the image
	 * item shares the GIF link with the entity's caption.
	 */
	private boolean handleShareMenuItem(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_entity) {
			actionsView.getEntity().share(this);
			return true;
		} else if (id == R.id.action_image) {
			MediaUtils.share(
					this,
					getGifUrl(),
					actionsView.getEntity().wrapCaption(""),
					getString(R.string.share));
			return true;
		}
		return false;
	}

	/**
	 * Merges the image and entity menus into one popup anchored at the share button. The entity
	 * item is retitled with the entity's type, and true is returned after showing it.
	 */
	private boolean showActionsPopup(IActionsEntity entity) {
		ContextThemeWrapper ctx = new ContextThemeWrapper(this, AppUtils.resolveAttrResourceId(this, R.attr.popup_theme));
		PopupMenu popup = new PopupMenu(ctx, actionsView.getBtnShare());

		popup.getMenuInflater().inflate(R.menu.image, popup.getMenu());
		popup.getMenuInflater().inflate(R.menu.entity, popup.getMenu());

		popup.getMenu().findItem(R.id.action_entity).setTitle(actionsView.getEntity().getType());
		popup.setOnMenuItemClickListener(this::handleShareMenuItem);

		popup.show();
		return true;
	}

	/**
	 * Download listener for loadVideo: it moves the progress drawable, hides the progress view on
	 * error and starts playback on success.
	 */
	private final BrilaroCallListener downloadCallback = new BrilaroCallListener(this, false) {
		@Override
		public void onDownloadProgress(ApiRequest request, float progress) {
			super.onDownloadProgress(request, progress);
			progressDrawable.setProgress(progress);
		}

		@Override
		public void onError(ApiResult apiResult) {
			super.onError(apiResult);

			progressView.setVisibility(View.GONE);
		}

		@Override
		public void onSuccess(ApiRequest request, ApiResult apiResult) {
			super.onSuccess(request, apiResult);

			// videoFile is set whenever loadVideo downloads; the cache lookup is used only if it
			// is still null.
			startPlayback(videoFile != null ? videoFile : DiskCache.getInstance().getFile(request.getCacheKey()));
		}
	};

	/**
	 * Read from the intent on every call rather than kept in a field.
	 */
	private ImageData getImageData() {
		return (ImageData) getIntent().getSerializableExtra("imageData");
	}

	/**
	 * Both URLs add an extension to the animation's video base, so they require an animation to be
	 * present.
	 */
	private String getGifUrl() {
		return getImageData().getAnimation().getVideo().concat(".gif");
	}

	private String getMp4Url() {
		return getImageData().getAnimation().getVideo().concat(".mp4");
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Lets the requester show any dialog it deferred, such as the settings message, then drops
		// it so a later result does not reuse it.
		if (permissionDialog != null) {
			permissionDialog.showPendingDialogs();
			permissionDialog = null;
		}
		// Acts only when the result is for the save request, which put shareUrl in the intent;
		// granted starts the download, and either outcome sends a matching event.
		if (requestCode == 0 && getIntent().hasExtra("shareUrl")) {
			if (PermissionRequester.isGranted(grantResults)) {
				YandexEventHelperKt.sendPermissionApproveEvent(AppUtils.getUserId(), this, postId);
				downloadMedia(getIntent().getStringExtra("shareUrl"));
			} else {
				YandexEventHelperKt.sendPermissionDenyEvent(AppUtils.getUserId(), this, postId);
			}
		}
	}

	private boolean hasStoragePermission() {
		return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Hands the URL to MediaUtils for downloading and shows a loading message at once, without
	 * waiting for the download to finish.
	 */
	private void downloadMedia(String url) {
		MediaUtils.downloadVideo(this, url);
		Snackbar.make(contentView, R.string.loading, Snackbar.LENGTH_LONG).show();
	}
}
