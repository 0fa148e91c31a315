/*
 * Gson-mapped record of a story (id, URL, title, time and relevance) plus content fields grouped
 * for text (text, and text before and after), images (image type, image and preview URLs) and
 * video (embed URL, id, host, ratio), with an optional pixel size and an adult flag. equals and
 * hashCode both cover all nineteen fields, so two records are equal only when every field matches,
 * relevance included. getRatio derives an aspect ratio from the optional video ratio or the size,
 * with a fallback of 1.
 */
package ru.brilaro.android.model.posteditor;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class Duplicate implements Serializable {
    private DuplicateType type;
    @SerializedName("story_id")
    private int storyId;
    @SerializedName("story_url")
    private String storyUrl;
    @SerializedName("story_title")
    private String storyTitle;
    @SerializedName("story_time")
    private int storyTime;
    private int relevance;

    @SerializedName("text_before")
    private String textBefore;
    @SerializedName("text_after")
    private String textAfter;
    private String text;

    @SerializedName("img_type")
    private int imgType;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("preview_url")
    private String previewUrl;

    @SerializedName("video_emb_url")
    private String videoEmbUrl;
    @SerializedName("video_id")
    private String videoId;
    @SerializedName("video_host")
    private String videoHost;
    /**
     * Boxed so an absent ratio stays null; getRatio then falls back to width and height.
     */
    @SerializedName("video_ratio")
    private Float videoRatio;

    /**
     * Boxed together with height so that missing dimensions stay null and getRatio can skip them.
     */
    private Integer width;
    private Integer height;

    @SerializedName("is_adult")
    private Boolean isAdult;

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a Duplicate.
     * Primitives are compared first, then the nullable fields through Objects.equals, which treats
     * two nulls as equal and compares videoRatio with Float.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Duplicate duplicate = (Duplicate) o;

        if (storyId != duplicate.storyId) return false;
        if (storyTime != duplicate.storyTime) return false;
        if (imgType != duplicate.imgType) return false;
        if (relevance != duplicate.relevance) return false;
        if (type != duplicate.type) return false;
        if (!Objects.equals(storyUrl, duplicate.storyUrl)) return false;
        if (!Objects.equals(storyTitle, duplicate.storyTitle))
            return false;
        if (!Objects.equals(textBefore, duplicate.textBefore))
            return false;
        if (!Objects.equals(textAfter, duplicate.textAfter)) return false;
        if (!Objects.equals(text, duplicate.text)) return false;
        if (!Objects.equals(imageUrl, duplicate.imageUrl)) return false;
        if (!Objects.equals(previewUrl, duplicate.previewUrl)) return false;
        if (!Objects.equals(videoEmbUrl, duplicate.videoEmbUrl)) return false;
        if (!Objects.equals(videoId, duplicate.videoId)) return false;
        if (!Objects.equals(videoHost, duplicate.videoHost)) return false;
        if (!Objects.equals(videoRatio, duplicate.videoRatio)) return false;
        if (!Objects.equals(width, duplicate.width)) return false;
        if (!Objects.equals(isAdult, duplicate.isAdult)) return false;

        return Objects.equals(height, duplicate.height);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImgType() {
        return imgType;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    /**
     * A positive videoRatio wins; otherwise it returns width/height in float, so 1920 and 1080
     * give about 1.78. With either dimension missing it returns 1. A height of 0 yields Infinity,
     * or NaN when width is also 0, rather than an exception; a videoRatio of zero or below is
     * ignored.
     */
    public float getRatio() {
        if (videoRatio != null && videoRatio > 0) return videoRatio;
        if (width != null && height != null) return (float) width / height;
        return 1;
    }

    public int getRelevance() {
        return relevance;
    }

    public int getStoryId() {
        return storyId;
    }

    public String getStoryTitle() {
        return storyTitle;
    }

    public int getStoryTime() {
        return storyTime;
    }

    public String getStoryUrl() {
        return storyUrl;
    }

    public String getText() {
        return text;
    }

    public String getTextAfter() {
        return textAfter;
    }

    public String getTextBefore() {
        return textBefore;
    }

    public DuplicateType getType() {
        return type;
    }

    public String getVideoEmbUrl() {
        return videoEmbUrl;
    }

    public String getVideoHost() {
        return videoHost;
    }

    public String getVideoId() {
        return videoId;
    }

    /**
     * Unboxes the stored Float, so it throws NullPointerException when no ratio was read; getRatio
     * gives a fallback instead.
     */
    public float getVideoRatio() {
        return videoRatio;
    }

    /**
     * Null reads as false, so the boxed result is never null.
     */
    public Boolean isAdult() {
        return isAdult != null && isAdult;
    }

    /**
     * The usual 31-multiplier chain over the same fields as equals, with 0 for null references, so
     * equal records always hash alike; the field order here fixes the value.
     */
    @Override
    public int hashCode() {
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + storyId;
        result = 31 * result + (storyUrl != null ? storyUrl.hashCode() : 0);
        result = 31 * result + (storyTitle != null ? storyTitle.hashCode() : 0);
        result = 31 * result + storyTime;
        result = 31 * result + (textBefore != null ? textBefore.hashCode() : 0);
        result = 31 * result + (textAfter != null ? textAfter.hashCode() : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + imgType;
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (previewUrl != null ? previewUrl.hashCode() : 0);
        result = 31 * result + (videoEmbUrl != null ? videoEmbUrl.hashCode() : 0);
        result = 31 * result + (videoId != null ? videoId.hashCode() : 0);
        result = 31 * result + (videoHost != null ? videoHost.hashCode() : 0);
        result = 31 * result + (videoRatio != null ? videoRatio.hashCode() : 0);
        result = 31 * result + (width != null ? width.hashCode() : 0);
        result = 31 * result + (height != null ? height.hashCode() : 0);
        result = 31 * result + (isAdult != null ? isAdult.hashCode() : 0);
        result = 31 * result + relevance;
        return result;
    }
}
