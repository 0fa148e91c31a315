package ru.brilaro.android.server;

import com.briletec.server.http.HttpImageRequest;

/**
 * Запрос изображения-миниатюры.
 * {@link #toThumbnailUrl(String)} добавляет к адресу изображения суффикс размера.
 */
public abstract class ThumbnailImageRequest extends HttpImageRequest {

    /**
     * Example: "a.jpg" becomes "a.jpg;1024x0".
     */
    public static String toThumbnailUrl(String url) {
        return url + ";1024x0";
    }

    protected ThumbnailImageRequest() {
        super(0);
    }
}
