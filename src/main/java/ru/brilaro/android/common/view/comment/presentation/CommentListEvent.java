/*
 * Two list actions, Refresh and LoadNextPage, plus a Kotlin EnumEntries view of them.
 */
package ru.brilaro.android.common.view.comment.presentation;

public enum CommentListEvent {
    Refresh,
    LoadNextPage;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
