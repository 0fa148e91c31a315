/*
 * Tells whether a vote applies to a story or a comment.
 */
package ru.brilaro.android.model;

public enum VoteType {
    STORY, COMMENT
}
