/*
 * Loads a Bitmap from an app resource id, an HTTP URL, or a content/file URI or plain file path,
 * optionally shrunk toward a requested width and height. execute picks the loader, first by
 * whether resId is set and then by whether the action is an HTTP URL. It returns a key with code
 * 200 holding the bitmap, or null when loading failed or the task was cancelled. When a size is
 * set, each loader first decodes only the bounds, derives an integer inSampleSize from
 * getScaleFactor, and then decodes again. With exact, execute scales the result further so that
 * neither side exceeds its bound.
 */
package com.briletec.server.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.briletec.server.ProgressInputStream;
import com.briletec.server.ResponseCacheKey;
import com.briletec.server.data.ApiResult;
import com.briletec.utils.IoUtils;
import com.briletec.utils.UrlUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;
import okhttp3.Response;

public class HttpImageRequest extends HttpRequest {

    /**
     * Mark limit for the buffered stream: the bounds-only decode must read no more than this for
     * the later reset to succeed.
     */
    private static final int BUFFER_SIZE = 64 * 1024;

    private int width = 0;
    private int height = 0;
    private boolean exact = false;

    /**
     * -1 means the request is not for a resource, so the action string decides the loader.
     */
    private int resId = -1;

    public HttpImageRequest(String action) {
        super(action);
    }

    public HttpImageRequest(int resId) {
        // The resource name stands in as the action, giving this request a string identity like
        // URL-based ones.
        super(HttpHelper.getContext().getResources().getResourceName(resId));
        this.resId = resId;
    }

    /**
     * Returns how many times larger the image is than the requested box, taking the tighter side;
     * an unset bound divides by Float.MAX_VALUE, giving about 0, so it never wins. Example:
     * 1000x800 with width 300 and height 0 gives max(3.33, ~0) = 3.33.
     */
    private float getScaleFactor(int realWidth, int realHeight) {
        float widthRatio = realWidth / (width > 0 ? width : Float.MAX_VALUE);
        float heightRatio = realHeight / (height > 0 ? height : Float.MAX_VALUE);
        return Math.max(widthRatio, heightRatio);
    }

    @Override
    protected ResponseCacheKey execute() {
        Bitmap result;
        if (resId != -1) {
            result = loadImageResource();
        } else if (UrlUtils.isHttpUrl(getAction())) {
            result = loadImageUrl();
        } else {
            result = loadImageUri();
        }
        float correctionRatio = 1.0f;
        // Sampling uses a truncated integer, so the decode can still be larger than requested;
        // exact measures the decoded bitmap again. Example: a factor of 3.33 becomes a sample of
        // 3, giving about 333x266, so the correction ratio is 1.11 and the result becomes 300x239.
        if (result != null && isScaled() && exact) {
            correctionRatio = getScaleFactor(result.getWidth(), result.getHeight());
        }
        // Only ratios above 1 trigger scaling, so images already within the bounds are never
        // enlarged.
        if (correctionRatio > 1) {
            Bitmap scaled = Bitmap.createScaledBitmap(result, (int) (result.getWidth() / correctionRatio),
                    (int) (result.getHeight() / correctionRatio), true);
            result.recycle();
            result = scaled;
        }
        // Cancellation is checked only after loading, so the decode work is done before the result
        // is dropped.
        if (result == null || (getTask() != null
                && getTask().isCancelled())) {
            return null;
        } else {
            return new ResponseCacheKey(200, result, null);
        }
    }

    private Bitmap loadImageResource() {
        try {
            if (!isScaled()) {
                return BitmapFactory.decodeResource(HttpHelper.getContext()
                        .getResources(), resId);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Turning off density scaling makes outWidth and outHeight the stored pixel size that
            // getScaleFactor compares against.
            options.inScaled = false;
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(HttpHelper.getContext().getResources(), resId,
                    options);
            final float correction = getScaleFactor(options.outWidth, options.outHeight);
            // Truncating the factor means a ratio below 2 gives no subsampling; for example, 1.9
            // becomes 1.
            options.inSampleSize = (int) correction;
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeResource(HttpHelper.getContext().getResources(), resId,
                    options);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private Bitmap loadImageUri() {

        InputStream inputStream = null;

        try {
            Uri uri;
            // Strings with a content or file scheme are parsed as URIs, and anything else is
            // treated as a plain file path.
            if (getAction().startsWith("content") ||
                    getAction().startsWith("file")) {
                uri = Uri.parse(getAction());
            } else {
                uri = Uri.fromFile(new File(getAction()));
            }
            inputStream = HttpHelper.getContext().getContentResolver().openInputStream(uri);
            // The content length feeds progress reporting only; decoding does not depend on it.
            long size = UrlUtils.getContentLength(HttpHelper.getContext(), uri);
            if (!isScaled()) {
                return BitmapFactory.decodeStream(ProgressInputStream.wrap(
                        getTask(), inputStream, size, isPublishProgress()));
            }
            InputStream jis = ProgressInputStream.wrap(
                    getTask(), inputStream, size, isPublishProgress());
            BufferedInputStream bis = new BufferedInputStream(jis, BUFFER_SIZE);
            // Marking lets the same bytes be decoded twice, first for bounds and then in full,
            // without reopening the source.
            bis.mark(BUFFER_SIZE);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(bis, null, options);
            options.inJustDecodeBounds = false;
            float correction = getScaleFactor(options.outWidth, options.outHeight);
            options.inSampleSize = (int) correction;
            try {
                bis.reset();
            } catch (IOException e) {
                IoUtils.closeQuietly(inputStream);
                inputStream = HttpHelper.getContext().getContentResolver().openInputStream(uri);
                bis = new BufferedInputStream(ProgressInputStream.wrap(getTask(), inputStream,
                        size, isPublishProgress()), BUFFER_SIZE);
            }

            Bitmap result = BitmapFactory.decodeStream(bis, null, options);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
        return null;
    }

    private Bitmap loadImageUrl() {
        ResponseBody body = null;
        try {
            Response response = HttpHelper.execute(getAction(), "GET", null, getHeaders(), getTimeout());
            body = response.body();
            if (response.isSuccessful() && body != null) {
                // When the body does not report a positive length, the byte count already buffered
                // is used as the progress total.
                long length = body.contentLength() > 0 ? body.contentLength() : body.source().getBuffer().size();
                if (!isScaled()) {
                    return BitmapFactory.decodeStream(ProgressInputStream.wrap(
                            getTask(), body.byteStream(), length, isPublishProgress()));
                }
                InputStream jis = ProgressInputStream.wrap(getTask(), body.byteStream(), length,
                        isPublishProgress());
                BufferedInputStream bis = new BufferedInputStream(jis, BUFFER_SIZE);
                bis.mark(BUFFER_SIZE);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(bis, null, options);
                options.inJustDecodeBounds = false;
                float correction = getScaleFactor(options.outWidth, options.outHeight);
                options.inSampleSize = (int) correction;
                try {
                    bis.reset();
                } catch (IOException e) {
                    body.close();
                    body = HttpHelper.execute(getAction(), "GET", null, getHeaders(), getTimeout()).body();
                    bis = new BufferedInputStream(ProgressInputStream.wrap(getTask(), body.byteStream(), length,
                            isPublishProgress()), BUFFER_SIZE);
                }
                return BitmapFactory.decodeStream(bis, null, options);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (body != null) {
                body.close();
            }
        }
        return null;
    }

    /**
     * A size is in effect when either bound is positive, so a single positive bound is enough to
     * enable sampling.
     */
    public boolean isScaled() {
        return width > 0 || height > 0;
    }

    @Override
    public ApiResult parseResponse(ResponseCacheKey response) {
        Bitmap result = response.getValueAs(Bitmap.class);
        return ApiResult.fromObject(result);
    }

    public HttpImageRequest setSize(int width, int height) {
        return setSize(width, height, false);
    }

    @Override
    protected HttpRequest copy() {
        return new HttpImageRequest(this);
    }

    /**
     * The size and the exact flag are also recorded as request params, so requests for the same
     * image at different sizes carry different params.
     */
    public HttpImageRequest setSize(int width, int height, boolean exact) {
        this.width = width;
        this.height = height;
        this.exact = exact;
        buildParams(
                "width", width,
                "height", height,
                "exact", exact);
        return this;
    }


    public HttpImageRequest(HttpImageRequest other) {
        super(other);
        // resId is set to -1 first and then overwritten with the original's value, so the copy
        // keeps the same image source and size settings.
        resId = -1;
        this.width = other.width;
        this.height = other.height;
        this.exact = other.exact;
        this.resId = other.resId;
    }
}
