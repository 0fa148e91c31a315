/*
 * Gson-mapped record of a discussed story: its id, title, URL and count of new comments, filled
 * from the snake_case JSON keys and exposed through read-only getters.
 */
package ru.brilaro.android.model;

import com.google.gson.annotations.SerializedName;

public class DiscussedStory {

    @SerializedName("new_comments_count")
    private int newCommentsCount;
    @SerializedName("story_id")
    private int storyId;
    @SerializedName("story_title")
    private String storyTitle;
    @SerializedName("story_url")
    private String storyUrl;

    public int getNewCommentsCount() {
        return newCommentsCount;
    }

    public int getStoryId() {
        return storyId;
    }

    public String getStoryTitle() {
        return storyTitle;
    }

    public String getStoryUrl() {
        return storyUrl;
    }
}
