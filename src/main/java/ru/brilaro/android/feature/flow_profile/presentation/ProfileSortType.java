/*
 * Profile sort options, each carrying a fixed string.
 */
package ru.brilaro.android.feature.flow_profile.presentation;

import org.jetbrains.annotations.NotNull;

public enum ProfileSortType {
    TIME("time"),
    RATING("rating"),
    /**
     * The string is "authors", which differs from the constant's name(), so read it through
     * getSort.
     */
    AUTHOR("authors"),
    NONE("");

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String sort;

    ProfileSortType(String sort) {
        this.sort = sort;
    }

    public final String getSort() {
        return sort;
    }
}
