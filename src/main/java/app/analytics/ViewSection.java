/*
 * Lists view sections, each constant holding a string key returned by getType.
 */
package app.analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum ViewSection {
    HEADER("header"),
    REPORT_USER("user"),
    REPORT_IGNORE_USER("report"),
    /**
     * PROFILE_IGNORE_USER shares the key header with HEADER, so a key string cannot be mapped back
     * to one constant; compare constants rather than strings when the two must be told apart.
     */
    PROFILE_IGNORE_USER("header"),
    IGNORE_TYPE_COMMENTS("comments"),
    IGNORE_TYPE_POSTS("posts"),
    AUTHOR_PAGE("author_page");

    @NotNull
    private final String type;

    ViewSection(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }

    private static final EnumEntries LOOKUP = EnumEntriesKt.enumEntries(values());
}
