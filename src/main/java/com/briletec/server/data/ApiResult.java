/*
 * Holds the outcome of an API call: a JSON "response" element bound by Gson, or an object set
 * directly, plus an optional Error and a numeric code. The factory methods turn an int code into
 * an Error, with zero meaning success. A result counts as successful when it has no Error, or when
 * its code marks it as served from the cache. getData returns the stored object when its type
 * matches and otherwise deserializes the JSON.
 */
package com.briletec.server.data;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import com.google.gson.JsonElement;
import com.briletec.server.ResponseCacheKey;
import com.briletec.server.serializers.JsonSerializer;
import com.briletec.server.serializers.SerializerProvider;

import ru.brilaro.android.R;
import ru.brilaro.android.model.Error;

@Keep
public class ApiResult {

    public static final int SUCCESS = 0;
    public static final int CANCEL_ERROR = 101;
    public static final int CONNECTION_ERROR = 100;
    public static final int ERROR = 1;
    public static final int WRONG_LOGIN_OR_EMAIL_ERROR = 4;
    public static final int NO_USER = 11;
    public static final int PAGE_NOT_FOUND_ERROR = 404;
    public static final int NEED_TO_LOGIN = 401;
    public static final int NEED_TO_UPGRADE = 111;
    public static final int INTERNAL_ERROR = 500;
    public static final int TECHNICAL_ERROR = 555;

    @SerializedName("response")
    public JsonElement data = null;
    private Error error = null;
    /**
     * This code is separate from the Error's code. In this class it is only compared with the
     * cache marker in isFromCache.
     */
    private int code = 0;
    /**
     * Transient, so Gson neither writes nor reads it.
     */
    private transient Object obj = null;

    public static ApiResult connectionError() {
        return create(CONNECTION_ERROR);
    }

    public static ApiResult create(int code) {
        ApiResult result = new ApiResult();
        // SUCCESS leaves error null, so the result succeeds. create(ERROR) instead stores
        // Error(1), and isSuccess returns false.
        if (code != 0) result.error = new Error(code);
        return result;
    }

    public static ApiResult createCancel() {
        return create(CANCEL_ERROR);
    }

    public static ApiResult fromObject(Object object) {
        // A null object becomes a CONNECTION_ERROR result with no data.
        ApiResult result = ApiResult.create(object != null ? SUCCESS : CONNECTION_ERROR);
        result.setObject(object);
        return result;
    }

    public int getCode() {
        return code;
    }

    public <T> T getData(Class<T> tClass) {
        // If obj has another type, for example an Integer when String is asked for, the JSON is
        // read instead. The method returns null when data is also null.
        if (obj != null && tClass.isInstance(obj)) return (T) obj;
        return data != null ? SerializerProvider.get(JsonSerializer.class).read(data, tClass) : null;
    }

    public Error getError() {
        return error;
    }

    public int getErrorStringRes() {
        // -1 means no message resource. Codes other than 1, 500 and 100 also return -1.
        if (error == null) return -1;
        switch (error.getMessageCode()) {
            case ERROR:
                return R.string.message_general_error;
            case INTERNAL_ERROR:
                return R.string.message_internal_error;
            case CONNECTION_ERROR:
                return R.string.message_error_connection;
        }
        return -1;
    }

    public <T> boolean isAssignableFrom(Class<T> tClass) {
        // Unlike getData, this checks only the stored object and never the JSON.
        return obj != null && tClass.isAssignableFrom(obj.getClass());
    }

    public boolean isFromCache() {
        return code == ResponseCacheKey.CACHE_CODE;
    }

    public boolean isSuccess() {
        // The cache marker wins, so a cached result is a success even when an Error is set.
        return error == null || isFromCache();
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setObject(Object object) {
        obj = object;
    }
}
