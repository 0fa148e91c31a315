/*
 * Three display modes for a poll, plus a private Kotlin EnumEntries list of them.
 */
package ru.brilaro.android.adapters.holders;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PollViewType {
    VOTED_VIEW,
    NOT_VOTED_VIEW,
    RESULT_VIEW;

    private static final EnumEntries<PollViewType> lookup = EnumEntriesKt.enumEntries(values());
}
