/*
 * Holds the last time a post was visited, as written by the helper in whole seconds. A comment
 * counts as new only when its time is strictly later, so an equal time is not new. Two overloads
 * apply the same test to two different Comment types, and copy takes a snapshot.
 */
package ru.brilaro.android.model.comment;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class PostState implements Serializable {
    private int lastVisitedTime;

    public PostState(int lastVisitedTime) {
        this.lastVisitedTime = lastVisitedTime;
    }

    public PostState(@NonNull PostState postState) {
        this.lastVisitedTime = postState.lastVisitedTime;
    }

    public PostState copy() {
        return new PostState(this);
    }

    public int getLastVisitedTime() {
        return lastVisitedTime;
    }

    public boolean isNewComment(Comment comment) {
        return comment.getCommentTime() > getLastVisitedTime();
    }

    public void setLastVisitedTime(int lastVisitedTime) {
        this.lastVisitedTime = lastVisitedTime;
    }

    public boolean isNewComment(@NonNull ru.brilaro.android.data.comment.model.Comment comment) {
        return comment.getCommentTime() > getLastVisitedTime();
    }

}
