/*
 * Serializable, Gson-mapped description of an animation: a format holder, a preview string, and a
 * video string read from the raw_url key.
 */
package ru.brilaro.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AnimationData implements Serializable {
    private AnimationFormat formats;
    private String preview;
    @SerializedName("raw_url")
    private String video;

    public AnimationFormat getFormats() {
        return formats;
    }

    public String getPreview() {
        return preview;
    }

    public String getVideo() {
        return video;
    }
}
