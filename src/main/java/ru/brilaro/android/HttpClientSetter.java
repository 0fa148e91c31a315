package ru.brilaro.android;

import okhttp3.n_2;

public abstract class HttpClientSetter {
    /**
     * Swaps the injected client field; this works through same-package access.
     */
    public static void setHttpClient(ApplicationEx app, n_2 httpClient) {
        app.httpClient = httpClient;
    }
}
