/*
 * Downloads the body of a GET request into a file or a caller-supplied output stream, reporting
 * progress through the request's task. A file set with setFile takes precedence and is opened only
 * when execute runs; otherwise the buffered stream from setStream is used. On a complete copy,
 * execute returns a key holding code 200 and the body's content type. On any other outcome it
 * returns null and removes the target file if there is one. parseResponse turns that key into a
 * result code.
 */
package com.briletec.server.http;

import com.briletec.server.ProgressInputStream;
import com.briletec.server.ResponseCacheKey;
import com.briletec.server.data.ApiResult;
import com.briletec.utils.IoUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import okhttp3.Response;

public class HttpFileRequest extends HttpRequest {

    private OutputStream out = null;

    private File file = null;

    public HttpFileRequest(String action) {
        super(action);
    }

    @Override
    protected ResponseCacheKey execute() {
        // A file, when set, replaces any stream from setStream, so setting both writes only to the
        // file.
        if (file != null) {
            out = IoUtils.openOutputStream(file);
        }
        if (out == null) {
            return null;
        }
        ResponseBody body = null;
        try {
            Response response = HttpHelper.execute(getAction(), "GET", null, getHeaders(), getTimeout());
            body = response.body();
            if (response.isSuccessful() && body != null) {
                // When the body does not report a positive length, the byte count already buffered
                // from the source is used as the progress total.
                long length = body.contentLength() > 0 ? body.contentLength() : body.source().getBuffer().size();
                InputStream responseStream = ProgressInputStream.wrap(
                        getTask(), body.byteStream(), length, isPublishProgress());
                // A partial file is deleted when the copy fails, so a failed download leaves no
                // file behind.
                if (!IoUtils.copyStream(responseStream, out, false)) {
                    if (file != null) {
                        file.delete();
                    }
                    return null;
                } else {
                    return new ResponseCacheKey(200, null, HttpHelper.getContentType(body.contentType()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (body != null) {
                body.close();
            }
            // The target stream is closed on every path, including one handed in through
            // setStream.
            IoUtils.closeQuietly(out);
        }
        // Reached after a non-successful response or an exception; it discards whatever the file
        // holds.
        if (file != null) {
            file.delete();
        }
        return null;
    }

    @Override
    public ApiResult parseResponse(ResponseCacheKey response) {
        // Cached responses always give 0, and fresh ones give 100 unless their code is 200.
        int resultCode = 0;
        if (!response.isFromCache()) {
            if (response.getCode() != 200) {
                resultCode = 100;
            }
        }
        return ApiResult.create(resultCode);
    }

    public HttpFileRequest setFile(File file) {
        this.file = file;
        return this;
    }

    public HttpFileRequest setStream(OutputStream out) {
        this.out = new BufferedOutputStream(out);
        return this;
    }

    @Override
    protected HttpRequest copy() {
        return new HttpFileRequest(this);
    }

    public HttpFileRequest(HttpFileRequest other) {
        super(other);
        // The copy shares the same stream and file objects as the original rather than opening new
        // ones.
        this.out = other.out;
        this.file = other.file;
    }
}
