/*
 * Assigns the package-private httpClient field of ApplicationEx from outside that class.
 */
package ru.brilaro.android;

import okhttp3.OkHttpClient;

public abstract class HttpClientSetter {
    public static void setHttpClient(ApplicationEx app, OkHttpClient httpClient) {
        app.httpClient = httpClient;
    }
}
