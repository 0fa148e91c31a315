/*
 * Wrapper around one Comment, read through getComment; nothing here assigns the field.
 */
package ru.brilaro.android.model.comment;

public class CommentData {

    private Comment comment;

    public Comment getComment() {
        return comment;
    }
}
