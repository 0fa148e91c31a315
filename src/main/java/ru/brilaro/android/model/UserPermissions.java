/*
 * Carries per-user story limits and posting permissions that Gson maps from JSON through the
 * serialized names. There are no constructor arguments or setters, so values come only from
 * deserialization. A missing key leaves an int at 0, a boolean at false and the error text null.
 */
package ru.brilaro.android.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserPermissions implements Serializable {

    /**
     * Java field names can change freely, because the JSON key lives only in the annotation.
     */
    @SerializedName("story_max_blocks_count")
    private int storyMaxBlocksCount;
    @SerializedName("story_max_bold_percent")
    private int storyMaxBoldPercent;
    @SerializedName("story_max_media_blocks")
    private int storyMaxMediaBlocks;
    @SerializedName("story_max_text")
    private int storyMaxText;
    @SerializedName("story_max_title")
    private int storyMaxTitle;
    @SerializedName("story_min_title")
    private int storyMinTitle;
    @SerializedName("story_max_user_calls")
    private int storyMaxUserCalls;
    @SerializedName("user_add_new_story_error")
    private String userAddNewStoryError;
    @SerializedName("user_can_add_new_story")
    private boolean userCanAddNewStory;
    @SerializedName("user_can_post_video")
    private boolean userCanPostVideo;

    public int getStoryMaxBlocksCount() {
        return storyMaxBlocksCount;
    }

    public int getStoryMaxBoldPercent() {
        return storyMaxBoldPercent;
    }

    public int getStoryMaxMediaBlocks() {
        return storyMaxMediaBlocks;
    }

    public int getStoryMaxText() {
        return storyMaxText;
    }

    public int getStoryMaxTitle() {
        return storyMaxTitle;
    }

    public int getStoryMaxUserCalls() {
        return storyMaxUserCalls;
    }

    public int getStoryMinTitle(){
        return storyMinTitle;
    }

    public String getUserAddNewStoryError() {
        return userAddNewStoryError;
    }

    public boolean isUserCanAddNewStory() {
        return userCanAddNewStory;
    }

    public boolean isUserCanPostVideo() {
        return userCanPostVideo;
    }
}
