package ru.brilaro.android.feature.my_comment_list;

import app.enums.a_2;

public enum MyCommentListSort {
    Date,Rating;

    static {
        // Runs after Date and Rating are created, so values() holds both, in declaration order.
        MyCommentListSort[] myCommentListSortValues = values();
        sortEntries = l6.b_2.a(myCommentListSortValues);
    }

    private static final a_2 sortEntries;
}
