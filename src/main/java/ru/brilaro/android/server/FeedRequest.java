/*
 * Feed request whose result is cached on disk per parameter set, so a hit is served without a
 * network call. The ResultProvider runs the whole lookup: an optional purge of everything cached
 * under requestKey, a disk read by a key built from the method name and parameter values, and on a
 * miss a blocking ApiV1Request whose successful FeedData is stored and recorded. The static map
 * ties each requestKey to the cache keys written for it, so a refresh can remove them.
 */
package ru.brilaro.android.server;

import android.content.Context;
import android.text.TextUtils;

import com.briletec.server.CallableRequest;
import com.briletec.server.DiskCache;
import com.briletec.server.data.ApiResult;
import com.briletec.server.serializers.JsonSerializer;
import com.briletec.server.serializers.SerializerProvider;

import java.util.ArrayList;
import java.util.HashMap;

import ru.brilaro.android.model.FeedData;

public class FeedRequest extends CallableRequest {

    private static final HashMap cacheKeysByRequest = new HashMap();
    /**
     * Set once when the class loads and mixed into every cache key, so entries written by an
     * earlier process never match.
     */
    private static long startTime = System.currentTimeMillis();

    public FeedRequest(Context context, String requestKey, Class resClass, boolean refresh, String methodName, Object[] params) {
        super(new ResultProvider() {
            @Override
            public Object run() {
                // refresh deletes every disk entry stored earlier under this requestKey, so the
                // lookup below misses for any of those keys and the feed is fetched again.
                if (refresh) {
                    ArrayList<String> keys = (ArrayList) getCacheKeys().get(requestKey);
                    if (keys != null) {
                        for (String key : keys)
                            DiskCache.getInstance().remove(key);
                        keys.clear();
                    }
                }
                if (getCacheKeys().get(requestKey) == null) getCacheKeys().put(requestKey, new ArrayList<String>());
                final String cacheKey = cacheKey(methodName, params);
                final String cacheJson = DiskCache.getInstance().getString(cacheKey);
                Object result;
                if (!TextUtils.isEmpty(cacheJson) && DiskCache.getInstance().contains(cacheKey)) {
                    result = ApiResult.fromObject(SerializerProvider.get(JsonSerializer.class).read(cacheJson, resClass));
                    FeedData data = ((ApiResult) result).getData(FeedData.class);
                    if (data != null) data.initStaticLayout(context);
                    return result;
                } else {
                    result = new ApiV1Request(methodName).setParams(params).setResultClass(resClass).call();
                    FeedData data = ((ApiResult) result).getData(FeedData.class);
                    if (((ApiResult) result).isSuccess() && data != null) {
                        data.buildPostsParams(context);
                        String json = SerializerProvider.get(JsonSerializer.class).write(data);
                        DiskCache.getInstance().putString(cacheKey, json, 60 * 60 * 1000L, ".cache");
                        ((ArrayList) getCacheKeys().get(requestKey)).add(cacheKey);
                        return ApiResult.fromObject(data);
                    }
                }
                return result;
            }
        });
    }

    static HashMap getCacheKeys() {
        return cacheKeysByRequest;
    }

    static String cacheKey(String methodName, Object[] params) {
        return buildCacheKey(methodName, params);
    }

    private static String buildCacheKey(String methodName, Object... data) {
        StringBuilder sb = new StringBuilder(methodName);
        sb.append(";");
        sb.append(startTime); // кеш на определенную сессию
        // Only odd indices are appended, the values of name-value pairs; for methodName feed.get
        // and params {page, 2, sort, new} the string is feed.get;<startTime>;2;new, returned as c_
        // plus its hashCode.
        for (int i = 1; i < data.length; i += 2) {
            sb.append(";");
            sb.append(data[i]);
        }
        return "c_" + String.valueOf(sb.toString().hashCode());
    }
}
