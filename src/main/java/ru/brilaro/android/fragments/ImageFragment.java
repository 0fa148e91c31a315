/*
 * Shows one full-size image in a zoomable view and dismisses by swipe only when the image is not
 * zoomed in. onViewCreated registers loadImageListener, looks for a non-empty cached file, and
 * picks a cached small preview when there is none. It then posts loadImage, which attaches the
 * view's callbacks and either shows the cached file or downloads into a reserved cache file. When
 * the download succeeds, the listener broadcasts ACTION_LOAD_COMPLETE and calls showImage. When
 * the preview is replaced, showImage saves the preview's scale and center, and onReady maps them
 * onto the full image. Scale, load time and file size are reported to analytics.
 */
package ru.brilaro.android.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.briletec.controls.ProgressDrawable;
import com.briletec.server.ApiRequest;
import com.briletec.server.DiskCache;
import com.briletec.server.data.ApiResult;
import com.briletec.server.http.HttpFileRequest;

import java.io.File;
import java.io.IOException;

import ui.reveal.SwipeDismissListener;

import org.jetbrains.annotations.NotNull;

import ru.brilaro.android.R;
import ru.brilaro.android.clickhouse.Clickhouse;
import ru.brilaro.android.model.ImageData;
import ru.brilaro.android.model.ImageFile;
import ru.brilaro.android.model.comment.Comment;
import ru.brilaro.android.model.post.Post;
import ru.brilaro.android.screens.media.ImagesViewerActivity;
import ru.brilaro.android.server.BrilaroCallListener;
import ru.brilaro.android.server.ProfileAction;
import ru.brilaro.android.utils.LruDrawableCache;

public class ImageFragment extends Fragment {

    /**
     * Broadcast after a successful download, with the large image URL in the "url" extra.
     */
    public static final String ACTION_LOAD_COMPLETE = "ru.brilaro.android.fragments.ImageFragment.ACTION_LOAD_COMPLETE";

    /**
     * Passed to SwipeDismissListener when it is built; setViewTapListener also forwards later
     * changes.
     */
    private View.OnTouchListener viewTapListener;

    private SubsamplingScaleImageView ivImage;
    private ImageView vProgress;
    private SwipeDismissListener touchListener = null;
    private ProgressDrawable progressDrawable;
    /**
     * Scale that fits the image width to the view, e.g. view 1080 px and image 2160 px give 0.5;
     * kept across state saves.
     */
    private float defaultScaleFactor = 0;
    /**
     * Set by the listener's onStart and cleared on success or error; also restored from saved
     * state, and it makes the view draggable.
     */
    private boolean inProgress = false;

    /**
     * Local file for the large image; null until a cached file is found or a download file is
     * reserved.
     */
    private ImageFile file;
    /**
     * The old* fields hold the preview's scale, center and pixel size so onReady can keep the same
     * visible region after the full image replaces it.
     */
    private float oldScale = 0;
    private PointF oldCenter = null;
    private int oldImageWidth = 0;
    private int oldImageHeight = 0;
    /**
     * Memory-cache key of the preview drawable; empty unless onViewCreated chose a preview.
     */
    private String smallKey;

    private long requestStartTime;
    private long requestEndTime;

    /**
     * Bound to this fragment through BrilaroCallListener and registered in onViewCreated.
     * inProgress tracks the download so loadImage does not show a file that is still being
     * written.
     */
    private final BrilaroCallListener loadImageListener = new BrilaroCallListener(this, false) {
        @Override
        public void onDownloadProgress(ApiRequest request, float progress) {
            super.onDownloadProgress(request, progress);
            // progressDrawable stays null until loadImage first creates it.
            if (progressDrawable != null) {
                progressDrawable.setProgress(progress);
            }
        }

        @Override
        protected void onError(ApiResult result) {
            super.onError(result);
            inProgress = false;
            vProgress.setVisibility(View.GONE);
        }

        @Override
        protected void onStart() {
            super.onStart();
            inProgress = true;
        }

        @Override
        public void onSuccess(ApiResult result) {
            super.onSuccess(result);
            Context context = getContext();
            // If the fragment is detached, it stops here and inProgress stays set.
            if (context == null) return;

            inProgress = false;
            if (file != null) {
                // Reads the downloaded file's dimensions so showImage can pass them to the view.
                file.calculateSizes();
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_LOAD_COMPLETE).putExtra("url", getImageData().getPreferLarge()));
                showImage();
            }
        }
    };

    /**
     * These getters read back what newInstance stored; without arguments getArguments() returns
     * null and they throw.
     */
    private Comment getComment() {
        return (Comment) getArguments().getSerializable("comment");
    }

    private ImageData getImageData() {
        return (ImageData) getArguments().getSerializable("imageData");
    }

    private int getPosition() {
        return getArguments().getInt("position");
    }

    private Post getPost() {
        return (Post) getArguments().getSerializable("post");
    }

    /**
     * Only serializable model objects and the page index go into the arguments bundle, so they
     * survive fragment recreation.
     */
    public static ImageFragment newInstance(ImageData item, int position, Post post, Comment comment) {
        ImageFragment fragment = new ImageFragment();

        Bundle args = new Bundle();
        args.putSerializable("imageData", item);
        args.putSerializable("post", post);
        args.putSerializable("comment", comment);
        args.putInt("position", position);
        fragment.setArguments(args);

        return fragment;
    }

    private void loadImage(final HttpFileRequest request) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // Each call, including a retry after a load error, gets a fresh progress drawable that
        // starts at 0.
        progressDrawable = new ProgressDrawable(vProgress);
        progressDrawable.setProgress(0);
        vProgress.setImageDrawable(progressDrawable);

        // The tag must be a Boolean because onImageLoadError casts it before deciding whether to
        // reload.
        ivImage.setTag(false);
        ivImage.setMaxScale(10);

        // With a preview, the preview is shown instead of the spinner.
        if (TextUtils.isEmpty(smallKey)) {
            vProgress.setVisibility(View.VISIBLE);
        } else {
            vProgress.setVisibility(View.GONE);
        }
        // The view stays invisible until the image loads or fails.
        ivImage.setAlpha(0f);
        // The cache is checked again on each call; a zero-length file, such as a reserved one that
        // was never written, counts as absent.
        final File cachedFile = DiskCache.getInstance().getFile(request.getCacheKey());
        if (cachedFile != null && cachedFile.length() > 0) file = new ImageFile(cachedFile);
        ivImage.setOnStateChangedListener(new SubsamplingScaleImageView.DefaultOnStateChangedListener() {
            @Override
            public void onScaleChanged(float newScale, int origin) {
                super.onScaleChanged(newScale, origin);

                Clickhouse.INSTANCE.setImageScale(getImageData().getPreferLarge(), newScale);
            }
        });
        ivImage.setOnImageEventListener(new SubsamplingScaleImageView.DefaultOnImageEventListener() {
            @Override
            public void onImageLoadError(Exception e) {
                super.onImageLoadError(e);
                vProgress.setVisibility(View.GONE);
                ivImage.setAlpha(1f);
                // Only a failure with an existing cache file triggers a reload: the entry is
                // dropped and file cleared, so the next call downloads again.
                if (cachedFile != null) {
                    DiskCache.getInstance().remove(request.getCacheKey());
                    file = null;
                    if (!(Boolean) ivImage.getTag() && getActivity() != null && !getActivity().isFinishing()) {
                        ivImage.setTag(true);
                        loadImage(request);
                    }
                }
            }

            @Override
            public void onImageLoaded() {
                super.onImageLoaded();
                if (getActivity() != null && !getActivity().isFinishing()) {
                    vProgress.setVisibility(View.GONE);
                    ivImage.setAlpha(1f);

                    ivImage.setTileBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
                }
            }

            @Override
            public void onReady() {
                super.onReady();
                requestEndTime = System.currentTimeMillis();
                Clickhouse.INSTANCE.setImageLoadingTime(getImageData().getPreferLarge(), requestEndTime - requestStartTime);
                // The view is positioned only when a preview is in use or the file's height is
                // known.
                if (getActivity() != null && !getActivity().isFinishing() && (!TextUtils.isEmpty(smallKey) || (file != null && file.getHeight() != 0))) {
                    // Full-file dimensions are used when known, otherwise the preview's intrinsic
                    // size.
                    int imageWidth = file != null && file.getWidth() > 0 ? file.getWidth() : oldImageWidth;
                    int imageHeight = file != null && file.getHeight() > 0 ? file.getHeight() : oldImageHeight;

                    if (oldCenter != null) {
                        // Maps the preview's zoom onto the full image: preview 270 px wide and
                        // full 1080 px give factor 4, so scale 4 becomes 1 and center (135, 200)
                        // becomes (540, 800).
                        float oldFactor = oldImageWidth > 0 ? imageWidth / (float) oldImageWidth : 1;
                        defaultScaleFactor = imageWidth > 0 ? ivImage.getWidth() / (float) imageWidth : 1;
                        ivImage.setScaleAndCenter(oldScale / oldFactor, new PointF(oldCenter.x * oldFactor, oldCenter.y * oldFactor));
                    } else {
                        // With no saved preview position, the image fits the width and is centered
                        // horizontally at the top, e.g. width 2160 gives center (1080, 0).
                        defaultScaleFactor = 0;
                        float centerX = 0;

                        if (imageWidth > 0 && imageHeight > 0) {
                            defaultScaleFactor = ivImage.getWidth() / (float) imageWidth;
                            centerX = imageWidth / 2f;
                        }

                        ivImage.setScaleAndCenter(defaultScaleFactor, new PointF(centerX, 0));
                    }
                }
            }
        });

        // With no usable file, the preview is shown and the download goes into a newly reserved
        // cache file.
        if (file == null) {
            if (!TextUtils.isEmpty(smallKey)) {
                showPreview();
            }
            // The extension comes from the URL, e.g. ".jpg"; a URL without one gives just ".".
            file = new ImageFile(DiskCache.getInstance().reserve(request.getCacheKey(), DateUtils.DAY_IN_MILLIS,
                    "." + MimeTypeMap.getFileExtensionFromUrl(getImageData().getPreferLarge())));
            try {
                // A failure here is only logged; the request still gets the file.
                file.getFile().createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            request.setPublishProgress(true);
            request.setFile(file.getFile());
            request.call(loadImageListener);
        } else if (!inProgress) {
            showImage();
        }
    }

    private void showImage() {
        // ivImage is null before onCreateView runs.
        if (getActivity() == null || getActivity().isFinishing() || ivImage == null) {
            return;
        }

        // The preview's current zoom is saved before it is replaced, so onReady can restore it.
        if (!TextUtils.isEmpty(smallKey)) {
            oldScale = ivImage.getScale();
            oldCenter = ivImage.getCenter();

            ivImage.setTileBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));

            // With known dimensions, the preview bitmap is passed as the library's preview source;
            // layer 0 must be a BitmapDrawable.
            if (file.getWidth() > 0 && file.getHeight() > 0) {
                LayerDrawable previewDrawable = (LayerDrawable) LruDrawableCache.getInstance().get(smallKey);
                ivImage.setImage(
                        ImageSource.uri(file.getFile().getPath()).dimensions(file.getWidth(), file.getHeight()),
                        previewDrawable != null ? ImageSource.cachedBitmap(((BitmapDrawable) previewDrawable.getDrawable(0)).getBitmap()) : null);
            } else {
                ivImage.setImage(ImageSource.uri(file.getFile().getPath()));
            }
        } else {
            // file is non-null here because both callers check it first.
            ivImage.setImage(ImageSource.uri(file.getFile().getPath()).dimensions(file.getWidth(), file.getHeight()));
        }

        Clickhouse.INSTANCE.setImageSize(getImageData().getPreferLarge(), file.getSize());
    }

    /**
     * Shows only the preview bitmap from the memory cache; if it has been evicted, nothing is
     * shown.
     */
    private void showPreview() {
        if (getActivity() == null || getActivity().isFinishing() || ivImage == null || TextUtils.isEmpty(smallKey)) {
            return;
        }

        LayerDrawable previewDrawable = (LayerDrawable) LruDrawableCache.getInstance().get(smallKey);
        if (previewDrawable != null) {
            ivImage.setImage(ImageSource.cachedBitmap(((BitmapDrawable) previewDrawable.getDrawable(0)).getBitmap()));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_image, container, false);
        vProgress = rootView.findViewById(R.id.vProgress);
        ivImage = rootView.findViewById(R.id.ivImage);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the fit scale and the download flag are saved; file and preview state are rebuilt
        // in onViewCreated.
        outState.putFloat("scale", defaultScaleFactor);
        outState.putBoolean("inProgress", inProgress);
    }

    @Override
    public void onStop() {
        super.onStop();

        Clickhouse.INSTANCE.stopImageView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Load time runs from here to onReady, so it includes the posted delay below.
        requestStartTime = System.currentTimeMillis();
        Clickhouse.INSTANCE.onImageOpened(getPost(), getComment(), getImageData(), getPosition(), requireContext());

        if (savedInstanceState != null) {
            defaultScaleFactor = savedInstanceState.getFloat("scale");
            inProgress = savedInstanceState.getBoolean("inProgress");
        }
        // Registered before loadImage can start a request through it.
        loadImageListener.register();

        touchListener = new SwipeDismissListener(getActivity(), ivImage, viewTapListener) {
            @Override
            public boolean isDraggable() {
                // Swiping is allowed while downloading, or when scale is within 0.05 of minimum,
                // e.g. with minimum 0.5, 0.53 drags and 0.6 pans.
                return inProgress || Math.abs(ivImage.getScale() - ivImage.getMinScale()) < 0.05f;
            }
        };
        ivImage.setOnTouchListener(touchListener);

        // The request's cache key is what DiskCache is queried with, here and in loadImage.
        final HttpFileRequest request = new HttpFileRequest(getImageData().getPreferLarge());
        final File cachedFile = DiskCache.getInstance().getFile(request.getCacheKey());
        if (cachedFile != null && cachedFile.length() > 0) {
            file = new ImageFile(cachedFile);
        }

        // A preview is used only for the visible page, on fresh creation, with no cached file, and
        // only for a single-layer LayerDrawable.
        if (getActivity() instanceof ImagesViewerActivity && ((ImagesViewerActivity) getActivity()).getCurrentPage() == getPosition() && savedInstanceState == null) {
            String key = ProfileAction.getCacheKey(getImageData().getSmall());
            Drawable previewDrawable = LruDrawableCache.getInstance().get(key);
            if (file == null && previewDrawable instanceof LayerDrawable && ((LayerDrawable) previewDrawable).getNumberOfLayers() == 1) {
                smallKey = key;
                oldImageWidth = previewDrawable.getIntrinsicWidth();
                oldImageHeight = previewDrawable.getIntrinsicHeight();
            }
        }

        // On fresh creation, loading waits one default animation duration; on restore it runs at
        // once.
        final Handler h = new Handler();
        h.postDelayed(() -> {
            if (getActivity() != null && !getActivity().isFinishing()) {
                loadImage(request);
            }
        }, savedInstanceState != null ? 0 : getResources().getInteger(R.integer.default_animation_duration));
    }

    /**
     * May be called before or after onViewCreated; the touch listener is updated only if it
     * already exists.
     */
    public void setViewTapListener(View.OnTouchListener viewTapListener) {
        this.viewTapListener = viewTapListener;
        if (touchListener != null) {
            touchListener.setDelegate(viewTapListener);
        }
    }
}
