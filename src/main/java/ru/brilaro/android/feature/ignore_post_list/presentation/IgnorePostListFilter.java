package ru.brilaro.android.feature.ignore_post_list.presentation;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

/**
 * Declaration order fixes the order of values() and of the entries built from it.
 */
public enum IgnorePostListFilter {
    All(2131886180),
    Tags(2131887570),
    Users(2131887643),
    Communities(2131886383),
    Keywords(2131886822);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    /**
     * Stored per constant and returned unchanged by getResId().
     */
    private final int resId;

    IgnorePostListFilter(int resId) {
        this.resId = resId;
    }

    public final int getResId() {
        return resId;
    }
}
