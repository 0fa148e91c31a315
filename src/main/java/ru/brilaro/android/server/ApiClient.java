package ru.brilaro.android.server;

import com.briletec.server.listeners.RequestListener;

/**
 * Calls an API v1 method that takes no params and is named by the caller alone, e.g. the
 * "best1000-&lt;year&gt;" lists of post ids.
 */
public class ApiClient {

    public static void request(String method, RequestListener listener) {
        new ApiRequest(method).call(listener);
    }
}
