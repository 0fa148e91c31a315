/*
 * Lists two tag list orderings; entries holds Kotlin's EnumEntries view of values().
 */
package ru.brilaro.android.feature.tag_list;

public enum TagListOrder {
    Alphabet,
    Popular;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
