/*
 * Serializable set of four comment kinds, with no behavior.
 */
package ru.brilaro.android.model.comment;

import java.io.Serializable;

public enum FreshCommentType implements Serializable {
    ALL,
    POST_ANSWERS,
    COMMENT_ANSWERS,
    CALL_USER
}
