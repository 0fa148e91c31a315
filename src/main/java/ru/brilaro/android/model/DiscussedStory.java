package ru.brilaro.android.model;

import serialization.JsonKey;

public class DiscussedStory {

    @JsonKey("new_comments_count")
    private int newCommentsCount;
    @JsonKey("story_id")
    private int storyId;
    @JsonKey("story_title")
    private String storyTitle;
    @JsonKey("story_url")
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
