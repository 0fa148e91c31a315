/*
 * Describes a video file by path, size, dimensions, duration and type string, and checks it
 * against fixed limits. isValid requires a duration of at most 180, a size of at most MAX_SIZE,
 * and a type naming mp4, webm or 3gp. getRatio gives the width-to-height ratio and falls back to a
 * default when a dimension is missing.
 */
package ru.brilaro.android.model;

import android.text.TextUtils;

public class VideoMetaData {
    private static final float DEFAULT_RATIO = 1.7777f;

    private static final int MAX_DURATION = 180;
    /**
     * 500 * 1024 * 1024 = 524,288,000, which still fits in an int.
     */
    private static final int MAX_SIZE = 500 * 1024 * 1024;
    private long size;
    private long duration;
    private int width;
    private int height;
    private String type;
    private String path;
    private static final String FORMAT_MP4 = "mp4";
    private static final String FORMAT_WEBM = "webm";
    private static final String FORMAT_3GP = "3gp";

    public VideoMetaData(String path, long size, int width, int height, long duration, String type) {
        this.path = path;
        this.size = size;
        this.width = width;
        this.height = height;
        this.duration = duration;
        this.type = type;
    }

    public long getDuration() {
        return duration;
    }

    public String getPath() {
        return path;
    }

    public float getRatio() {
        // 1920 by 1080 gives about 1.778; a zero or negative side returns DEFAULT_RATIO instead of
        // dividing by zero.
        return width > 0 && height > 0 ? (float) width / (float) height : DEFAULT_RATIO;
    }

    public long getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    public boolean isValid() {
        // The isEmpty test runs first, so a null type returns false before contains is called.
        // Matching is by substring, so a type such as "video/mp4" passes.
        return duration <= MAX_DURATION && size <= MAX_SIZE && !TextUtils.isEmpty(type) && (type.contains(FORMAT_MP4) || type.contains(FORMAT_WEBM) || type.contains(FORMAT_3GP));
    }
}
