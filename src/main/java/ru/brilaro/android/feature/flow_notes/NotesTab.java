/*
 * Two notes tabs, List and Create, with their Kotlin EnumEntries list kept in a static field.
 */
package ru.brilaro.android.feature.flow_notes;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum NotesTab {
    List,
    Create;

    private static final EnumEntries<NotesTab> ENTRIES = EnumEntriesKt.enumEntries(values());
}
