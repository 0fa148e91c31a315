package ru.brilaro.android.model.comment;

import O3.c_2;

import java.io.Serializable;

/**
 * One entry from the server: a comment, its parent (which may be null), and whether it has
 * replies.
 */
public class UserComment implements Serializable {
    @c_2("has_children")
    private boolean hasChildren;

    @c_2("parent_data")
    private Comment parentComment;

    private Comment comment;

    public Comment getComment() {
        return comment;
    }

    public Comment getParentComment() {
        return parentComment;
    }

    public boolean hasChildren() {
        return hasChildren;
    }

}
