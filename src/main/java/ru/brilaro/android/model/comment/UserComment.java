/*
 * Gson-mapped pair of a comment and its optional parent, plus a has-children flag.
 */
package ru.brilaro.android.model.comment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserComment implements Serializable {
    @SerializedName("has_children")
    private boolean hasChildren;

    @SerializedName("parent_data")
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
