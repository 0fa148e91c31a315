/*
 * Two sort orders, Date then Rating. The static initializer stores values() in that order as a
 * Kotlin EnumEntries list in sortEntries.
 */
package ru.brilaro.android.feature.my_comment_list;

import kotlin.enums.EnumEntries;

public enum MyCommentListSort {
    Date,Rating;

    static {
        MyCommentListSort[] myCommentListSortValues = values();
        sortEntries = kotlin.enums.EnumEntriesKt.enumEntries(myCommentListSortValues);
    }

    private static final EnumEntries sortEntries;
}
