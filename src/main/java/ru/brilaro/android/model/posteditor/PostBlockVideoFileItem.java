/*
 * Describes a video-file block of a post. Gson reads and writes its file id, mute flag and trim
 * bounds, while the thumbnail, duration, ratio and full VideoData are written but not read back.
 * The image, duration and ratio getters prefer the locally stored value and fall back to VideoData
 * when it is unset. This lets the block show a preview whether it was built from raw values or
 * from a VideoData.
 */
package ru.brilaro.android.model.posteditor;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;

import ru.brilaro.android.model.VideoData;

public class PostBlockVideoFileItem extends PostBlockPreviewItem {
    private int fid;
    @SerializedName("is_muted")
    private boolean isMuted;
    @SerializedName("info")
    @Expose(deserialize = false)
    private VideoData videoData;

    @SerializedName("cut_from")
    private int cutFrom;

    @SerializedName("cut_to")
    private int cutTo;

    /**
     * With Gson's Expose handling switched on, these are written but not filled on read, so after
     * parsing they come only from constructors or setters.
     */
    @Expose(deserialize = false)
    private String image;
    @Expose(deserialize = false)
    private long duration;
    @Expose(deserialize = false)
    private float ratio;

    public PostBlockVideoFileItem() {
    }

    public PostBlockVideoFileItem(String image, long duration, float ratio) {
        super(PostBlockType.VIDEO_FILE);
        this.image = image;
        this.duration = duration;
        this.ratio = ratio;
    }

    /**
     * Copies thumb, duration and ratio into the local fields through the other constructor, then
     * keeps the VideoData itself, which makes isLoaded true.
     */
    public PostBlockVideoFileItem(VideoData videoData) {
        this(videoData.getThumb(), videoData.getDuration(), videoData.getRatio());
        fid = videoData.getFid();
        isMuted = videoData.isMuted();
        this.videoData = videoData;
    }

    @Override
    public boolean isLoaded() {
        return videoData != null;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public boolean isMuted() {
        return isMuted;
    }

    public void setMuted(boolean muted) {
        isMuted = muted;
    }

    public int getCutFrom() {
        return cutFrom;
    }

    public void setCutFrom(int cutFrom) {
        this.cutFrom = cutFrom;
    }

    public int getCutTo() {
        return cutTo;
    }

    public void setCutTo(int cutTo) {
        this.cutTo = cutTo;
    }

    public VideoData getVideoData() {
        return videoData;
    }

    @Override
    public long getDuration() {
        long res = duration;
        // Zero or negative counts as unset: a stored 0 with a VideoData duration of 30 returns 30,
        // and with no VideoData returns 0.
        if (res <= 0) {
            res = videoData != null ? videoData.getDuration() : 0L;
        }
        return res;
    }

    @Override
    public String getImage() {
        String res;
        if (!TextUtils.isEmpty(image)) {
            res = image;
        } else {
            res = videoData != null ? videoData.getThumb() : null;
        }
        return res;
    }

    @Override
    public float getRatio() {
        float res = ratio;
        // Written as !(res > 0) so that NaN is treated as unset, along with zero and negatives.
        // With no VideoData the ratio falls back to 1.
        if (!(res > 0)) {
            res = videoData != null ? videoData.getRatio() : 1f;
        }
        return res;
    }

    public void setVideoData(VideoData videoData) {
        this.videoData = videoData;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
