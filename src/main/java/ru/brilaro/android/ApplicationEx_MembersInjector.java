/*
 * Writes the injected OkHttpClient into ApplicationEx.httpClient; use is static only, since the
 * constructor is private.
 */
package ru.brilaro.android;

import okhttp3.OkHttpClient;

/**
 * Sets the injected fields of ApplicationEx.
 */
public final class ApplicationEx_MembersInjector {
    private ApplicationEx_MembersInjector() {
    }

    public static void injectHttpClient(ApplicationEx instance, OkHttpClient httpClient) {
        instance.httpClient = httpClient;
    }
}
