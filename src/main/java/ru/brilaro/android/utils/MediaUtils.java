/*
 * Media helpers: Glide image loading driven by an ImageRequest, DownloadManager downloads, camera
 * capture intents, GIF inspection and conversion, and sharing of cached files. loadImage reads
 * every option from the request and builds a Glide chain. Its listener passes a loaded drawable to
 * applyDrawableWithView and then sets it on the view, or applies the request's placeholder when
 * the load fails; in both cases it clears the fade animation started before the load. GIFs are
 * written to DiskCache files through a CallableRequest by loadGifAsync. Sharing uses the DiskCache
 * copy of a URL when one exists and otherwise hands off to ShareProgressDialog.
 */
package ru.brilaro.android.utils;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.RequestListener;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.briletec.dialogs.AlertFragment;
import com.briletec.server.CallableRequest;
import com.briletec.server.ApiRequest;
import com.briletec.server.DiskCache;
import com.briletec.server.data.ApiResult;
import com.briletec.server.http.HttpFileRequest;
import com.briletec.server.listeners.CallListener;
import com.briletec.utils.IoUtils;
import com.briletec.utils.ViewUtils;
import com.briletec.utils.UrlUtils;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.gifdecoder.GifDecoder;

import com.bumptech.glide.request.target.Target;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.List;

import pl.droidsonroids.gif.GifAnimationMetaData;
import pl.droidsonroids.gif.GifDrawableBuilder;

import ru.brilaro.android.ApplicationEx;
import ru.brilaro.android.R;
import ru.brilaro.android.dialogs.ShareProgressDialog;
import ru.brilaro.android.model.managers.Settings;
import ru.brilaro.android.model.upload.GifData;

public abstract class MediaUtils {

	/**
	 * Package-visible delegate to the private helper below, called from the Glide listener created
	 * in loadImage.
	 */
	static void setPlaceholder(ImageView imageTarget, ImageRequest request) {
		applyPlaceholder(imageTarget, request);
	}

	static void applyDrawable(Target target, Drawable data, View progressBar, boolean showOnLoad, boolean autoplayGif) {
		applyDrawableWithView(target, data, progressBar, showOnLoad, autoplayGif);
	}

	static void resetView(View imageBox) {
		clearFadeAnimation(imageBox);
	}

	public static boolean isFileSizeAllowed(Activity activity, Uri uri, boolean video) {
		// 12582912 bytes is 12 MiB. A larger file shows a toast worded for video or for generic
		// files, and is rejected.
		if (UrlUtils.getFileSize(activity, uri) > 12582912) {
			ViewUtils.showToast(activity, video ? R.string.toast_server_max_video_size : R.string.toast_server_max_file_size);
			return false;
		}
		return true;
	}

	/**
	 * Returns the DownloadManager id of the queued download, or -1 when the URL is null, the
	 * system download provider is disabled, or enqueueing throws. Each of these failures except
	 * the null URL shows an alert.
	 */
	private static long enqueueDownload(Activity activity, String url, String type) {
		if (url == null) return -1;
		int downloadState;
		try {
			downloadState = activity.getPackageManager().getApplicationEnabledSetting("com.android.providers.downloads");
		} catch (Exception e) {
			e.printStackTrace();
			// A failed lookup is handled as a disabled provider, so the alert below is shown and
			// nothing is queued.
			downloadState = PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
		}
		// Only the enabled and default states let the download go ahead.
		if (downloadState != PackageManager.COMPONENT_ENABLED_STATE_ENABLED && downloadState != PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) {
			AlertFragment.create().setMessage(R.string.dialog_downloaded_manager_disable).show(activity);
			return -1;
		}
		String path = Environment.getExternalStoragePublicDirectory(type).toString();
		File dir = new File(path + File.separator + "Brilaro");
		// Falls back to the public directory itself when the Brilaro subfolder cannot be created.
		if (dir.exists() || dir.mkdirs()) {
			path = dir.toString();
		}
		// The file name is the URL text after its last slash. For example, .../img/cat.jpg is
		// saved as Brilaro/cat.jpg under the public Pictures or Movies folder.
		File file = new File(path + File.separator + getFileName(url));
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		request.setDescription(activity.getString(R.string.notification_downloading));
		request.setTitle(MediaUtils.getFileName(url));
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		request.setDestinationUri(Uri.fromFile(file));
		DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
		try {
			return downloadManager.enqueue(request);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			AlertFragment.create().setMessage(R.string.dialog_downloaded_manager_disable).show(activity);
		} catch (NullPointerException e) {
			e.printStackTrace();
			AlertFragment.create().setMessage(R.string.dialog_error_download).show(activity);
		}
		return -1;
	}

	public static long downloadPicture(Activity activity, String url) {
		return enqueueDownload(activity, url, Environment.DIRECTORY_PICTURES);
	}

	public static long downloadVideo(Activity activity, String url) {
		return enqueueDownload(activity, url, Environment.DIRECTORY_MOVIES);
	}

	/**
	 * Returns the capture intent together with the empty file the camera is asked to write into.
	 * The caller keeps the file so it can read the photo after the capture returns.
	 */
	public static Pair<Intent, File> createCaptureIntent(Context context) throws IOException {
		File storageDir = context.getExternalCacheDir();
		File image = File.createTempFile("image" + System.currentTimeMillis(), "jpg", storageDir);
		// createTempFile has already created the file, so it is deleted and then recreated empty
		// at the same path.
		if (image.exists()) {
			image.delete();
		}
		image.createNewFile();

		Uri photoUri = FileProvider.getUriForFile(context, String.format("%s.provider", "ru.brilaro.android"), image);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Every activity that can handle the capture intent gets read and write access to the
		// content URI, because the camera app writes through the FileProvider URI rather than to
		// the file path.
		List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		for (ResolveInfo resolveInfo : resInfoList) {
			String packageName = resolveInfo.activityInfo.packageName;
			context.grantUriPermission(packageName, photoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}
		intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		return new Pair<>(intent, image);
	}

	public static String getFileName(String url) {
		if (url == null) return "";
		// With no slash, lastIndexOf gives -1, so the whole string is returned. A URL ending in a
		// slash gives an empty name.
		return url.substring(url.lastIndexOf("/") + 1);
	}

	public static Bitmap.CompressFormat getCompressFormat(Context context, Uri imageUri) {

		String mimeType = AppUtils.getMimeType(context, imageUri);

		// Only an exact image/png MIME type selects PNG. Any other type, including null, is
		// compressed as JPEG.
		return "image/png".equals(mimeType) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
	}

	public static boolean isAnimatedGif(Context context, Uri imageUri) {
		InputStream in = null;
		try {
			in = context.getContentResolver().openInputStream(imageUri);
			// A null stream, or any error while opening or parsing, reports the image as not
			// animated, and the stream is closed in every case.
			if (in == null) return false;
			GifAnimationMetaData metaData = new GifAnimationMetaData(new BufferedInputStream(in));
			return metaData.isAnimated();
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			IoUtils.closeQuietly(in);
		}
		return false;
	}

	/**
	 * Returns a GifData on success, or ApiResult.create(1) on any Throwable, so whoever receives
	 * the result must check its type.
	 */
	private static Object convertGifToData(Context context, Uri uri) {
		try {
			// The whole GIF is read into memory once, so the same bytes can be both written to the
			// cache and decoded.
			ByteArrayOutputStream buffer = new ByteArrayOutputStream(16 * 1024);
			InputStream in = context.getContentResolver().openInputStream(uri);
			IoUtils.copyStream(in, buffer, false);
			// Both cache files are named from the hash of the URI path, so the same source path
			// reuses the same names. 86400000 ms is 24 hours.
			int key = uri.getPath().hashCode();
			File file = DiskCache.getInstance().reserve(key + ".gif", 86400000L, ".gif");
			file.createNewFile();
			String originalPath = file.getPath();
			FileOutputStream output = new FileOutputStream(file);
			IoUtils.copy(new ByteArrayInputStream(buffer.toByteArray()), output);
			GifDrawableBuilder decoder = new GifDrawableBuilder();
			pl.droidsonroids.gif.GifDrawable gifDrawable = decoder.from(buffer.toByteArray()).build();
			file = DiskCache.getInstance().reserve(key + ".png", 86400000L, ".png");
			file.createNewFile();
			String previewPath = file.getPath();
			IoUtils.saveBitmap(file, gifDrawable.getCurrentFrame());
			// The ratio is the current frame's width over its height; for example, a 400 by 200
			// pixel frame gives 2.0.
			return new GifData(originalPath, previewPath, (float)gifDrawable.getCurrentFrame().getWidth() / gifDrawable.getCurrentFrame().getHeight());
		} catch (Throwable e) {
			e.printStackTrace();
			return ApiResult.create(1);
		}
	}

	public static void loadGifAsync(Context context, Uri gifUri, CallListener listener) {
		// The listener receives whatever convertGifToData returns: either a GifData or an error
		// ApiResult.
		new CallableRequest(() -> MediaUtils.convertGifToData(context, gifUri)).call(listener);
	}

	public static void load(ImageRequest request) {
		loadImage(request, null);
	}

	/**
	 * request.imageView() must not be null, since its context drives both Glide and the
	 * placeholder lookups. The optional imageListener is consulted after this method's own
	 * handling, and its return value is passed back to Glide.
	 */
	public static void loadImage(final ImageRequest request, final RequestListener imageListener) {
		final ImageView imageView = request.imageView();
		final Context context = imageView.getContext();
		final String url = request.getUrl();
		final ImageView placeholderView = request.getPlaceholderView();

		// Clearing first keeps a previous image from showing while the new one loads, or when the
		// URL is blank.
		imageView.setImageDrawable(null);
		// A null or blank URL never reaches Glide; only the placeholder is applied.
		if (url == null || url.isBlank()) {
			applyPlaceholder(imageView, request);
			return;
		}

		final int placeholderRes = request.getPlaceholderRes();
		final View progressView = request.getProgressView();
		final int width = request.getWidth();
		final int height = request.getHeight();
		final boolean fadeInAnimation = request.isFadeIn();
		final Transformation transformation = request.getTransformation();
		final boolean circleCrop = request.isCircleCrop();
		final boolean centerCrop = request.isCenterCrop();
		final boolean disableAutoplay = request.isDisableAutoplay();
		final boolean showOnLoad = request.isShowOnLoad();
		final boolean animated = request.animated();
		// Glide is tied to the application context, so the load is not bound to an activity's
		// lifecycle.
		RequestBuilder builder = Glide.with(context.getApplicationContext()).load(url);
		if (placeholderView != null) {
			// A separate placeholder view is shown during the load, using the dark variant when
			// showOnLoad is set. Without one, a resource id other than -1 becomes Glide's own
			// placeholder.
			Drawable placeholderDrawable = ContextCompat.getDrawable(context, AppUtils.resolveAttrResourceId(context, showOnLoad ? R.attr.imagePlaceholderDark : R.attr.imagePlaceholder));
			placeholderView.setImageDrawable(placeholderDrawable);
			placeholderView.setVisibility(View.VISIBLE);
		} else if (placeholderRes != -1) {
			builder = (RequestBuilder) builder.placeholder(placeholderRes);
		}
		if (fadeInAnimation) {
			fadeInView(imageView, context);
		}
		if (transformation != null) {
			builder = builder.apply(RequestOptions.bitmapTransform(transformation));
		}
		if (width > 0 && height > 0) {
			int requestHeight = height;
			// Very tall images are requested at reduced height
			if (height >= 8_000 ) {
				requestHeight = (int) (height * 0.3);
			}
			builder = (RequestBuilder) builder.override(width, requestHeight);
		} else {
			// When the request has no positive size, the view's layout width and height are passed
			// to Glide as the override.
			ViewGroup.LayoutParams params = imageView.getLayoutParams();
			builder = (RequestBuilder) builder.override(params.width, params.height);
		}
		if (circleCrop) {
			builder = (RequestBuilder) builder.circleCrop();
		}
		// When both crops are set, both are added, with the circle crop first.
		if (centerCrop) {
			builder = (RequestBuilder) builder.centerCrop();
		}

		builder.listener(new RequestListener() {
			@Override
			public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
				// Returning true stops Glide from setting the resource on the target itself.
				// showImage returns true whenever there is no imageListener.
				return showImage((Drawable) resource, model, target, dataSource, isFirstResource);
			}

			@Override
			public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
				setPlaceholder(imageView, request);
				if (fadeInAnimation) {
					resetView(imageView);
				}
				// With no imageListener this returns false, which leaves Glide's default failure
				// handling in place.
				return imageListener != null && imageListener.onLoadFailed(e, model, target, isFirstResource);
			}

			boolean showImage(Drawable drawable, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
				// A GIF plays only when the request allows it and the user setting enables
				// autoplay.
				boolean _autoplayGif = !disableAutoplay && Settings.getInstance().isAutoplayGif();
				applyDrawable(target, drawable, progressView, showOnLoad, _autoplayGif);
				if (fadeInAnimation) {
					resetView(imageView);
				}
				if (placeholderView != null) {
					placeholderView.setVisibility(View.GONE);
				}

				// && binds tighter than ||, so the drawable is set as is when animated is true, or
				// when it is an autoplaying Glide GIF. Otherwise it is drawn over a white
				// ShapeDrawable so that transparent areas show white.
				if (_autoplayGif && drawable instanceof GifDrawable || animated) {
					imageView.setImageDrawable(drawable);
				} else {
					ShapeDrawable white = new ShapeDrawable();
					white.getPaint().setColor(context.getResources().getColor(R.color.white));
					Drawable layers[] = {white, drawable};
					imageView.setImageDrawable(new LayerDrawable(layers));
				}
				return imageListener == null || imageListener.onResourceReady(drawable, model, target, dataSource, isFirstResource);
			}
		}).into(imageView);
	}

	/**
	 * A placeholder view takes the theme's XXHDPI placeholder drawable and is hidden if resolving
	 * that drawable throws. Without a placeholder view, a non-zero placeholderRes is set directly
	 * on the image view.
	 */
	private static void applyPlaceholder(ImageView imageTarget, ImageRequest request) {
		final ImageView placeholderView = request.getPlaceholderView();
		final Context context = imageTarget.getContext();
		if (placeholderView != null) {
			try {
				Drawable placeholderDrawable = ContextCompat.getDrawable(context, AppUtils.resolveAttrResourceId(context, R.attr.imagePlaceholderXXHDPI));
				placeholderView.setImageDrawable(placeholderDrawable);
				placeholderView.setVisibility(View.VISIBLE);
			} catch (Exception e) {
				// INVISIBLE keeps the view's space in the layout.
				placeholderView.setVisibility(View.INVISIBLE);
			}
		} else if (request.getPlaceholderRes() != 0) {
			imageTarget.setImageResource(request.getPlaceholderRes());
		}
	}

	/**
	 * Passes the drawable to the Glide target, replacing a non-autoplaying GIF with a still frame,
	 * and sets the progress view's visibility from showOnLoad.
	 */
	private static void applyDrawableWithView(Target target, Drawable data, View progressBar, boolean showOnLoad, boolean autoplayGif) {
		Context context = ApplicationEx.getAppContext();
		if (data instanceof GifDrawable && !autoplayGif) {
			GifDrawable gifDrawable = (GifDrawable) data;
			gifDrawable.stop();
			Bitmap bitmap = gifDrawable.getFirstFrame();
			if (bitmap == null) {
				// No first frame available: decode it through the drawable's internal decoder
				try {
					Drawable.ConstantState constantState = gifDrawable.getConstantState();
					Class<?> mFrameLoader = constantState.getClass();
					// The frame is reached through the private fields frameLoader and gifDecoder
					// of Glide's GIF state, looked up by name. If either lookup fails, the
					// exception is printed and bitmap stays null.
					Field FieldframeLoader = mFrameLoader.getDeclaredField("frameLoader");
					Field FieldgifDecoder = null;
					FieldframeLoader.setAccessible(true);
					Object frameLoader = FieldframeLoader.get(constantState);
					FieldgifDecoder = frameLoader.getClass().getDeclaredField("gifDecoder");
					FieldgifDecoder.setAccessible(true);
					GifDecoder gifDecoder = (GifDecoder) FieldgifDecoder.get(frameLoader);
					gifDecoder.resetFrameIndex();
					bitmap = gifDecoder.getNextFrame();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The still frame is wrapped using the app context's resources and handed to the
			// target in place of the GIF.
			Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
			target.onResourceReady(drawable, null);
			if (progressBar != null) {
				// For the still frame, the progress view is visible whenever showOnLoad is set. In
				// the branch below, a GIF always hides it.
				if (showOnLoad) {
					progressBar.setVisibility(View.VISIBLE);
				} else {
					progressBar.setVisibility(View.INVISIBLE);
				}
			}

		} else {
			target.onResourceReady(data, null);
			if (progressBar != null) {
				if (showOnLoad && !(data instanceof GifDrawable)) {
					progressBar.setVisibility(View.VISIBLE);
				} else {
					progressBar.setVisibility(View.INVISIBLE);
				}
			}
		}
	}

	public static void share(Context context, String url, String extraText, String activityTitle) {
		shareOrDownload(context, url, extraText, activityTitle, false);
	}

	/**
	 * A cached, non-empty copy of the URL is shared at once through a chooser. Otherwise
	 * ShareProgressDialog takes over with the same arguments and the isDownloader flag.
	 */
	public static void shareOrDownload(Context context, String url, String extraText, String activityTitle, boolean isDownloader) {
		ApiRequest request = new HttpFileRequest(url);
		// The key comes from an HttpFileRequest for the same URL, so this finds the file that such
		// a request would have cached.
		File file = DiskCache.getInstance().getFile(request.getCacheKey());
		if (file != null && file.length() != 0) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SEND);
			// The MIME type is taken from the extension in the cached file's name.
			String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName()));
			intent.setType(mimeType);
			// The FileProvider authority is the app package name plus .provider, and the read
			// grant below lets the receiving app open the URI.
			Uri uri = FileProvider.getUriForFile(context, ApplicationEx.getAppContext().getPackageName() + ".provider", new File(file.getPath()));
			intent.putExtra(Intent.EXTRA_STREAM, uri);
			if (!TextUtils.isEmpty(extraText)) {
				intent.putExtra(Intent.EXTRA_TEXT, extraText);
			}
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			Intent chooser = Intent.createChooser(intent, activityTitle);
			context.startActivity(chooser);
		} else {
			ShareProgressDialog.show(context, url, extraText, activityTitle, isDownloader);
		}
	}
	/**
	 * Makes the background fully opaque and starts the image_shadow animation. clearFadeAnimation
	 * undoes both once the load ends.
	 */
	private static void fadeInView(View imageBox, Context context) {
		Drawable drawable = imageBox.getBackground();
		if (drawable != null) {
			drawable.setAlpha(255);
		}
		Animation anim = AnimationUtils.loadAnimation(context, R.anim.image_shadow);
		imageBox.startAnimation(anim);
	}
	/**
	 * Background alpha 0 hides the background after the load finishes or fails, and the running
	 * animation is stopped.
	 */
	private static void clearFadeAnimation(View imageBox) {
		Drawable drawable = imageBox.getBackground();
		if (drawable != null) {
			drawable.setAlpha(0);
		}
		imageBox.clearAnimation();
	}
}
