/*
 * Post item kinds and the short codes Gson reads and writes for each; when reading, VIDEO also
 * accepts vf and HTML also accepts h.
 */
package ru.brilaro.android.model.post;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public enum PostItemType implements Serializable {
    @SerializedName("i")
    IMAGE,
    @SerializedName(value = "v", alternate = {"vf"})
    VIDEO,
    @SerializedName("t")
    TEXT,
    @SerializedName(value = "html", alternate = {"h"})
    HTML,
    @SerializedName("p")
    VOTE,
    @SerializedName("empty")
    EMPTY,
    @SerializedName("c")
    CAROUSEL,
    @SerializedName("s")
    SEPARATOR;

    private PostItemType() {
    }
}
