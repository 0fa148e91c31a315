/*
 * Holds a single registration setting constant, REG_DISABLE_ALERT, whose string key getType
 * returns; with one constant, the entries list has exactly one element.
 */
package app.analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum RegistrationSetting {
    REG_DISABLE_ALERT("reg_disable_alert");

    @NotNull
    private final String type;

    RegistrationSetting(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }

    private static final EnumEntries LOOKUP = EnumEntriesKt.enumEntries(values());
}
