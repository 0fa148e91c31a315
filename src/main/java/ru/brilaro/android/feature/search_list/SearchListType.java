/*
 * Declares four constants, User, Community, AddTag and ExcludeTag, with ordinals 0 to 3, kept in
 * that order in ENTRIES.
 */
package ru.brilaro.android.feature.search_list;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SearchListType {
    User,
    Community,
    AddTag,
    ExcludeTag;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
