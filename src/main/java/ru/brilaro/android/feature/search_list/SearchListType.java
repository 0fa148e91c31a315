package ru.brilaro.android.feature.search_list;

import app.enums.a_2;
import app.enums.b_2;

public enum SearchListType {
    User,
    Community,
    AddTag,
    ExcludeTag;

    /**
     * Built once from values(), which returns constants in declaration order.
     */
    private static final a_2 ENTRIES = b_2.a(values());
}
