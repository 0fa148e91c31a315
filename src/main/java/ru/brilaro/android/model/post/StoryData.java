/*
 * Holds one Post in the field story, readable through a single getter.
 */
package ru.brilaro.android.model.post;

public class StoryData {
    private Post story;

    public Post getStory() {
        return story;
    }
}
