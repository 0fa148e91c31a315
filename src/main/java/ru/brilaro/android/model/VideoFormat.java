/*
 * Pairs a video URL with an integer size, read only through getters.
 */
package ru.brilaro.android.model;

import java.io.Serializable;

public class VideoFormat implements Serializable {
    private int size;
    private String url;

    public int getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }
}
