package com.briletec.server.http;

import android.content.Context;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The OkHttp client and context of the legacy requests ({@link HttpRequest} and its subclasses),
 * set once by the application.
 */
public final class HttpHelper {

    public static final SimpleDateFormat HTTP_DATE_FORMAT = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);

    static {
        HTTP_DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("GMT"));
    }

    private static Context context;
    private static OkHttpClient client;

    private HttpHelper() {
    }

    public static void init(Context context, OkHttpClient client) {
        HttpHelper.context = context.getApplicationContext();
        HttpHelper.client = client;
    }

    public static Context getContext() {
        return context;
    }

    private static synchronized OkHttpClient getClient() {
        if (client == null) client = new OkHttpClient();
        return client;
    }

    /**
     * Sends one request and returns the response; the caller closes its body. timeout is in
     * milliseconds and applies to connecting, writing and reading.
     */
    public static Response execute(String url, String method, RequestBody body, Map<String, String> headers, int timeout) throws IOException {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        if (body == null && !"GET".equals(method) && !"HEAD".equals(method)) {
            body = RequestBody.create(new byte[0], null);
        }
        builder.method(method, body);
        OkHttpClient httpClient = getClient().newBuilder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .build();
        return httpClient.newCall(builder.build()).execute();
    }

    /**
     * "type/subtype" of a media type without its parameters, or null.
     */
    public static String getContentType(MediaType mediaType) {
        return mediaType == null ? null : mediaType.type() + "/" + mediaType.subtype();
    }

    /**
     * Removes the session: every cookie of the client's cookie jar.
     */
    public static void clearCookies() {
        CookieJar cookieJar = getClient().cookieJar();
        if (cookieJar instanceof com.franmontiel.persistentcookiejar.PersistentCookieJar) {
            ((com.franmontiel.persistentcookiejar.PersistentCookieJar) cookieJar).clear();
        }
    }
}
