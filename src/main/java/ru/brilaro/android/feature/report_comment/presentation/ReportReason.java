/*
 * Reasons a comment can be reported, each tagged with an integer type code.
 */
package ru.brilaro.android.feature.report_comment.presentation;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum ReportReason {
    None(0),
    Spam(1),
    PersonalData(2),
    Bullying(3),
    Abuse(4),
    Violence(5),
    ProhibitedContent(6),
    ViolationNSFW(7),
    Other(8),
    ViolationOrder(9);

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    /**
     * Each code equals the constant's ordinal, from None at 0 to ViolationOrder at 9.
     */
    private final int type;

    ReportReason(int type) {
        this.type = type;
    }
}
