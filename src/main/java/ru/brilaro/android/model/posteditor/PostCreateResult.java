package ru.brilaro.android.model.posteditor;

import O3.c_2;

/**
 * Result of creating a post. storyId stays 0 unless it is filled in.
 */
public class PostCreateResult {
    @c_2("story_id")
    private int storyId;

    public int getStoryId() {
        return storyId;
    }
}
