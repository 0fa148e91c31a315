package ru.brilaro.android.model.posteditor;

import com.google.gson.annotations.SerializedName;

/**
 * Kind of a block of the post editor, with its name in the post's JSON.
 */
public enum PostBlockType {
    @SerializedName("text") TEXT,
    @SerializedName("separator") SEPARATOR,
    @SerializedName("image") IMAGE,
    @SerializedName("video") VIDEO,
    @SerializedName("video_file") VIDEO_FILE
}
