/*
 * Sends an ApiRequest's action over HTTP through HttpHelper, with a configurable method, content
 * type, timeout and headers. beforeExecute may add an If-Modified-Since header from the disk
 * cache, then execute performs the call. execute records request and response sizes with
 * NetworkMonitor, reads the body through a progress stream and packs code, text and content type
 * into a ResponseCacheKey. parseResponse wraps bare payloads in a {"response": ...} envelope
 * before deserializing an ApiResult. The final URL is built once and kept in the url field.
 */
package com.briletec.server.http;

import android.text.TextUtils;

import com.briletec.server.DiskCache;
import com.briletec.server.ProgressInputStream;
import com.briletec.server.ApiRequest;
import com.briletec.server.ResponseCacheKey;
import com.briletec.server.data.ApiResult;
import com.briletec.server.serializers.SerializerProvider;
import com.briletec.utils.IoUtils;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;
import okhttp3.ResponseBody;

import ru.brilaro.android.utils.NetworkMonitor;

@SuppressWarnings("unchecked")
public class HttpRequest extends ApiRequest {

    private String httpMethod = "POST";
    private String contentType = "application/json";
    /**
     * Default of 30,000, passed unchanged to HttpHelper.execute.
     */
    private int timeout = 30 * 1000;

    /**
     * When non-null, serialized as form-urlencoded and appended as a query string by getAction.
     */
    private Object urlParams = null;
    private String url = null;

    private final Map<String, String> headers = new HashMap<>();

    public HttpRequest(String action) {
        super(action);
    }

    /**
     * Headers are copied into this instance's own map, so adding headers to the copy leaves the
     * source unchanged; urlParams is the same object reference.
     */
    public HttpRequest(HttpRequest r) {
        super(r);
        this.httpMethod = r.httpMethod;
        this.contentType = r.contentType;
        this.timeout = r.timeout;
        this.urlParams = r.urlParams;
        this.url = r.url;

        this.headers.putAll(r.headers);
    }

    public HttpRequest addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    @Override
    protected boolean beforeExecute() {
        long lastModified = 0;
        // The disk-cache date is looked up only when cache mode 2 is set; a result of 0 or less
        // adds no header.
        if(hasCacheMode(2))
            lastModified = DiskCache.getInstance().getLastModified(getCacheKey());
        if(lastModified > 0)
            addHeader("If-Modified-Since", HttpHelper.HTTP_DATE_FORMAT.format(new Date(lastModified)));
        return true;
    }

    @Override
    protected ResponseCacheKey execute() {
        ResponseBody body = null;
        ResponseCacheKey cacheKey;
        try {
            // GET requests send no body; every other method streams the params through
            // HttpRequestBody.
            Response response = HttpHelper.execute(getAction(), getHttpMethod(), TextUtils.equals(httpMethod, "GET") ? null : new HttpRequestBody(this), getHeaders(), getTimeout());
            body = response.body();
            if(body == null) {
                return null;
            }
            // When the declared length is unknown or zero, it falls back to the bytes already
            // buffered in the source.
            long length = body.contentLength() <= 0 ? body.source().buffer().size() : body.contentLength();
            long requestSize = getContentLength();
            long responseSize = length;
            if (requestSize != -1) {
                NetworkMonitor.INSTANCE.addTxBytes(requestSize);
            }
            if (responseSize != -1) {
                NetworkMonitor.INSTANCE.addRxBytes(responseSize);
            }
            // Reads the whole body into a string, using length as the progress total.
            String data = IoUtils.readStreamToString(ProgressInputStream.wrap(getTask(), body.byteStream(), length, isPublishProgress()));
            // 304 Not Modified: nothing new to return
            cacheKey = response.code() == 304 ? null : new ResponseCacheKey(response.code(), data, HttpHelper.getContentType(body.contentType()));
        } catch (Exception e) {
            // Any exception during the call or read yields null, and the finally block still
            // closes the body.
            cacheKey = null;
            e.printStackTrace();
        } finally {
            if(body != null)
                body.close();
        }
        return cacheKey;
    }

    /**
     * Estimate in characters, not bytes; header names are not counted. E.g. params {"a":1} (7),
     * one header value "abc" (3) and "application/json" (16) give 26.
     */
    public long getContentLength() {
        long length = getSerializedParams().length();
        long headersLength = 0;
        for (String string : this.headers.values()) {
            headersLength += string.length();
        }
        return length + headersLength + contentType.length();
    }

    @Override
    public String getAction() {
        // The URL is built on the first call only, so later changes to urlParams are not
        // reflected. E.g. action "/x" with params serializing to "a=1" gives "/x?a=1".
        if(TextUtils.isEmpty(url)) {
            url = urlParams == null ? super.getAction() : super.getAction() + '?' + serializeParams(urlParams);
        }
        return url;
    }

    public String getContentType() {
        return contentType;
    }

    /**
     * Returns the live map, so callers' changes affect this request.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public int getTimeout() {
        return timeout;
    }

    @Override
    public ApiResult parseResponse(ResponseCacheKey cacheKey) {
        String response = cacheKey.getValueAs(String.class);
        // Spaces are stripped only for this check. E.g. "[1,2]" becomes {"response":[1,2]}, while
        // { "error":... } is left as is.
        if(response != null && !response.replace(" ", "").startsWith("{\"error\"") && !response.replace(" ", "").startsWith("{\"response\"")) {
            response = "{\"response\":" + response + "}";
        }
        ApiResult rsl = SerializerProvider.read(cacheKey.getContentType(), new StringReader(response), ApiResult.class);
        // Results served from cache get CACHE_CODE in place of the stored code.
        if(rsl != null && cacheKey.isFromCache())
            rsl.setCode(ResponseCacheKey.CACHE_CODE);
        return rsl;
    }

    @Override
    protected String serializeParams(Object params) {
        StringWriter sw = new StringWriter();
        // Identity comparison: only the exact urlParams object is form-urlencoded; any other
        // params use the request's content type.
        SerializerProvider.write((params == urlParams) ? "application/x-www-form-urlencoded" : getContentType(), params, sw);
        return sw.toString();
    }

    public HttpRequest setContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    public HttpRequest setHttpMethod(String httpMethod) {
        this.httpMethod = httpMethod;
        return this;
    }

    public HttpRequest setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    @Override
    protected HttpRequest copy() {
        return new HttpRequest(this);
    }
}
