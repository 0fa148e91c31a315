package ru.brilaro.android.model.user;

import annotations.FormField;

/**
 * Query params of a post link, e.g. "cid=89" for the comment to open.
 */
public class StoryParams {

    @FormField("cid")
    private int commentId;

    public int getCommentId() {
        return commentId;
    }
}
