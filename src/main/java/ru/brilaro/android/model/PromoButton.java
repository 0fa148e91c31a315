package ru.brilaro.android.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The promo item of the navigation menu from the common settings.
 */
public class PromoButton implements Serializable {

    private String title;
    @SerializedName("target_url")
    private String targetUrl;
    @SerializedName("pixel_src")
    private String pixelSrc;
    @SerializedName("image_src")
    private String imageSrc;

    public PromoButton() {
    }

    /**
     * A button is shown only when it has a title and a link.
     */
    public boolean isNotEmpty() {
        return !TextUtils.isEmpty(title) && !TextUtils.isEmpty(targetUrl);
    }

    public String getTitle() {
        return title;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getPixelSrc() {
        return pixelSrc;
    }

    public String getImageSrc() {
        return imageSrc;
    }
}
