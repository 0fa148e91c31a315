package com.vk.sdk.api.widgets.dto;

import k8.c;

public enum WidgetsCommentMediaType {
    /**
    * audio
    * 
    */
    @c("audio")
    AUDIO("audio"),

    /**
    * photo
    * 
    */
    @c("photo")
    PHOTO("photo"),

    /**
    * video
    * 
    */
    @c("video")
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
