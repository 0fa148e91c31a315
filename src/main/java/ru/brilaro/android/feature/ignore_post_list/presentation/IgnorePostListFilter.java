/*
 * Lists the filter choices for the ignore post list, each paired with a string resource id that
 * getResId returns.
 */
package ru.brilaro.android.feature.ignore_post_list.presentation;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;
import ru.brilaro.android.R;

public enum IgnorePostListFilter {
    All(R.string.all),
    Tags(R.string.tags),
    Users(R.string.users),
    Communities(R.string.communities),
    Keywords(R.string.keywords);

    /**
     * Built once from values() when the class loads, in declaration order, so All is at index 0
     * and Keywords at index 4.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final int resId;

    IgnorePostListFilter(int resId) {
        this.resId = resId;
    }

    public final int getResId() {
        return resId;
    }
}
