/*
 * Parsed reply to creating a post, carrying the new story id.
 */
package ru.brilaro.android.model.posteditor;

import com.google.gson.annotations.SerializedName;

public class PostCreateResult {
    @SerializedName("story_id")
    private int storyId;

    public int getStoryId() {
        return storyId;
    }
}
