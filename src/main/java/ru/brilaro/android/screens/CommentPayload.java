/*
 * Fixed set of payload markers, declared as constants without any behaviour.
 */
package ru.brilaro.android.screens;

public enum CommentPayload {

    REQUEST_FOCUS,
    REQUEST_FOCUS_START,
    IS_TARGET,
    BACKGROUND,
    EXTEND,
    HEADER,
    FOOTER,
    BRANCH,
    ANSWER
}
