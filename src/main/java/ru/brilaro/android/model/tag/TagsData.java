/*
 * Wraps a tag list. getTags returns the field as it is, or null if it was never set.
 */
package ru.brilaro.android.model.tag;

public class TagsData {
    Tags tags;

    public Tags getTags() {
        return tags;
    }
}
