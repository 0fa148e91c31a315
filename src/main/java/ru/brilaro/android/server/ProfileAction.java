package ru.brilaro.android.server;

import com.briletec.server.http.HttpImageRequest;

/**
 * Cache key of an image link: the key an image request for that link is stored under.
 */
public final class ProfileAction {

    private ProfileAction() {
    }

    public static String getCacheKey(String url) {
        return new HttpImageRequest(url).getCacheKey();
    }
}
