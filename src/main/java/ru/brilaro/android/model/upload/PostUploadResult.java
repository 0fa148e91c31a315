package ru.brilaro.android.model.upload;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of file.upload for a post image: its small size and the preview link.
 */
public class PostUploadResult {

    private UploadedFile small;
    @SerializedName("preview_url")
    private String previewUrl;

    public UploadedFile getSmall() {
        return small;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }
}
