package com.briletec.server;

import com.briletec.server.data.ApiResult;
import com.briletec.server.listeners.CallListener;
import com.briletec.server.listeners.RequestListener;
import com.briletec.server.serializers.JsonSerializer;
import com.briletec.server.serializers.SerializerProvider;

import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One server call: an action (url or method), params built from a flat key/value list, an optional
 * result class, a tag for the listener and an optional disk cache. {@link #call()} runs it on the
 * caller's thread, {@link #call(RequestListener)} on an {@link ApiTask} (or through the loader of a
 * {@link CallListener}) with the callbacks on the main thread.
 */
public abstract class ApiRequest {

    /** Cache mode bit: answer from the disk cache when an entry is stored, else store the answer. */
    public static final int CACHE_READ = 1;
    /** Cache mode bit: ask the server with If-Modified-Since and keep the stored answer on 304. */
    public static final int CACHE_VALIDATE = 2;

    private final String action;
    private Object params = null;
    private String serializedParams = null;
    private Class<?> resultClass = null;
    private Object tag = null;
    private ApiTask task = null;
    private boolean publishProgress = false;
    private int cacheMode = 0;
    private long cacheExpire = 0;

    public ApiRequest(String action) {
        this.action = action;
    }

    public ApiRequest(ApiRequest r) {
        this.action = r.action;
        this.params = r.params;
        this.serializedParams = r.serializedParams;
        this.resultClass = r.resultClass;
        this.tag = r.tag;
        this.publishProgress = r.publishProgress;
        this.cacheMode = r.cacheMode;
        this.cacheExpire = r.cacheExpire;
    }

    public String getAction() {
        return action;
    }

    /**
     * Params from a flat list: key, value, key, value. Keys keep their order; a trailing key without
     * a value is dropped.
     */
    public ApiRequest buildParams(Object... params) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (params != null) {
            for (int i = 0; i + 1 < params.length; i += 2) {
                map.put(String.valueOf(params[i]), params[i + 1]);
            }
        }
        return setParams(map);
    }

    /**
     * A flat key/value array is built into params; any other object (a map, a model) is sent as it
     * is.
     */
    public ApiRequest setParams(Object params) {
        if (params instanceof Object[]) {
            return buildParams((Object[]) params);
        }
        this.params = params;
        this.serializedParams = null;
        return this;
    }

    public Object getParams() {
        return params;
    }

    public String getSerializedParams() {
        if (serializedParams == null) {
            serializedParams = params == null ? "" : serializeParams(params);
        }
        return serializedParams;
    }

    protected String serializeParams(Object params) {
        return SerializerProvider.get(JsonSerializer.class).write(params);
    }

    public ApiRequest setResultClass(Class<?> resultClass) {
        this.resultClass = resultClass;
        return this;
    }

    public Class<?> getResultClass() {
        return resultClass;
    }

    public ApiRequest setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public Object getTag() {
        return tag;
    }

    public ApiTask getTask() {
        return task;
    }

    public void setTask(ApiTask task) {
        this.task = task;
    }

    public boolean isPublishProgress() {
        return publishProgress;
    }

    public ApiRequest setPublishProgress(boolean publishProgress) {
        this.publishProgress = publishProgress;
        return this;
    }

    /**
     * mode is a set of {@link #CACHE_READ} / {@link #CACHE_VALIDATE} bits; expire is how long a
     * stored answer lives, in milliseconds.
     */
    public ApiRequest setCache(int mode, long expire) {
        this.cacheMode = mode;
        this.cacheExpire = expire;
        return this;
    }

    public boolean hasCacheMode(int mode) {
        return (cacheMode & mode) != 0;
    }

    /**
     * Disk cache key of this request: md5 of the action and the serialized params, as hex.
     */
    public String getCacheKey() {
        String source = action + ";" + getSerializedParams();
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(source.hashCode()).replace('-', 'm');
        }
    }

    protected boolean beforeExecute() {
        return true;
    }

    protected abstract ResponseCacheKey execute();

    public ApiResult parseResponse(ResponseCacheKey response) {
        // A stored answer's value is its DiskCache key; the answer's text is read from the cache.
        return ApiResult.fromObject(response.isFromCache() ? response.getValueAs(String.class) : response.getValue());
    }

    protected abstract ApiRequest copy();

    /**
     * Runs the request on the calling thread.
     */
    public ApiResult call() {
        if (!beforeExecute()) {
            return ApiResult.createCancel();
        }
        ResponseCacheKey response = hasCacheMode(CACHE_READ) && !hasCacheMode(CACHE_VALIDATE) ? ResponseCacheKey.fromCache(getCacheKey()) : null;
        if (response == null) {
            response = execute();
            if (response == null && hasCacheMode(CACHE_VALIDATE)) {
                // 304: the stored answer is still valid
                response = ResponseCacheKey.fromCache(getCacheKey());
            }
        }
        if (response == null) {
            return task != null && task.isCancelled() ? ApiResult.createCancel() : ApiResult.connectionError();
        }
        ApiResult result = parseResponse(response);
        if (result == null) {
            return ApiResult.create(ApiResult.ERROR);
        }
        if (result.isSuccess() && resultClass != null && !result.isAssignableFrom(resultClass)) {
            // mapped here, off the main thread; getData then returns the object
            Object data = result.getData(resultClass);
            if (data != null) result.setObject(data);
        }
        if (result.isSuccess() && cacheMode != 0 && !response.isFromCache() && response.getValue() != null) {
            response.store(getCacheKey(), cacheExpire);
        }
        return result;
    }

    /**
     * Runs a copy of the request in the background. A {@link CallListener} gets its result through
     * its host's loader, so it survives a recreation of the host.
     */
    public ApiTask call(RequestListener listener) {
        ApiRequest request = copy();
        if (listener instanceof CallListener) {
            return ServiceLoader.execute(request, (CallListener) listener);
        }
        return ApiTask.launch(request, listener);
    }
}
