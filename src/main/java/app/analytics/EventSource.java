/*
 * Marks whether an analytics event comes from the client or the backend, each constant holding the
 * lowercase key returned by getType.
 */
package app.analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum EventSource {
    CLIENT("client"),
    BACKEND("backend");


    @NotNull
    private final String type;

    EventSource(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }

    private static final EnumEntries LOOKUP = EnumEntriesKt.enumEntries(values());
}
