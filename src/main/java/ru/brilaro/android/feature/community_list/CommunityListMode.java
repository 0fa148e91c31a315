/*
 * Two list modes, All and User, plus a Kotlin EnumEntries view of values() that is built once when
 * the class loads.
 */
package ru.brilaro.android.feature.community_list;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CommunityListMode {
    All,
    User;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
