/*
 * Content kind of a Duplicate, read by Gson from the strings text, image and video.
 */
package ru.brilaro.android.model.posteditor;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum DuplicateType implements Serializable {
    @SerializedName("text")
    TEXT,
    @SerializedName("image")
    IMAGE,
    @SerializedName("video")
    VIDEO
}
