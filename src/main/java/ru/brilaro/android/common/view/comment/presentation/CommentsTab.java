package ru.brilaro.android.common.view.comment.presentation;

public enum CommentsTab {
    MY_COMMENTS,
    ANSWERS;

    /**
     * Filled once from values() when the enum class loads, in declaration order.
     */
    private static final l6.a_2 entries = l6.b_2.a(values());
}
