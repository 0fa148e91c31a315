/*
 * Lists the three media types a widget comment can carry. Gson maps each JSON string to its
 * constant through @SerializedName, and getValue returns that same string.
 */
package com.vk.sdk.api.widgets.dto;

import com.google.gson.annotations.SerializedName;

public enum WidgetsCommentMediaType {
    /**
    * audio
    * 
    */
    @SerializedName("audio")
    AUDIO("audio"),

    /**
    * photo
    * 
    */
    @SerializedName("photo")
    PHOTO("photo"),

    /**
    * video
    * 
    */
    @SerializedName("video")
    VIDEO("video"),
    ;


    private final String value;

    WidgetsCommentMediaType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
