package ru.brilaro.android.model.upload;

import com.google.gson.annotations.SerializedName;

/**
 * The "type" param of file.upload: what the uploaded image is for.
 */
public enum UploadType {
    @SerializedName("comment_image") COMMENT_IMAGE,
    @SerializedName("story_image") STORY_IMAGE,
    @SerializedName("user_avatar") USER_AVATAR
}
