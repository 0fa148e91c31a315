/*
 * Streams an HttpRequest's params as an OkHttp request body and reports upload progress through
 * ProgressOutputStream. It writes multipart data when the content type matches one fixed multipart
 * string, serialized params for non-GET requests with non-empty params, and nothing otherwise.
 */
package com.briletec.server.http;

import android.text.TextUtils;

import com.briletec.utils.IoUtils;
import com.briletec.server.ProgressOutputStream;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import multipart.MultipartWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class HttpRequestBody extends RequestBody {

    private final HttpRequest request;

    public HttpRequestBody(HttpRequest request) {
        this.request = request;
    }

    @Override
    public MediaType contentType() {
        // MediaType.get throws if the request's content type cannot be parsed.
        return MediaType.get(request.getContentType());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Exact string match including the boundary; any other boundary or spacing falls through
        // to the serialized branch.
        if(request.getContentType().equals("multipart/form-data; boundary=731585a800ab43229f520cdc49452eb3")) {
            // The progress total is precomputed by MultipartWriter over the same params it then
            // writes.
            OutputStream os = ProgressOutputStream.wrap(request.getTask(), sink.outputStream(), MultipartWriter.calculateLength(request.getParams()), request.isPublishProgress());
            new MultipartWriter(os).write(request.getParams());
        } else if(!request.getHttpMethod().equals("GET") && !TextUtils.isEmpty(request.getSerializedParams())) {
            // The progress total is the string's UTF-8 byte count.
            IoUtils.writeToStream(ProgressOutputStream.wrap(request.getTask(), sink.outputStream(), request.getSerializedParams().getBytes(StandardCharsets.UTF_8).length, request.isPublishProgress()), request.getSerializedParams());
        }
    }
}
