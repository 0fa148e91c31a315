/*
 * Names the authentication flows as constants, each paired with a fixed string key that getType
 * returns; each key is set when the class loads.
 */
package app.analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum AuthFlow {
    NONE(""),
    AUTHORIZATION("authorization"),
    REGISTRATION("registration"),
    PASSWORD_RECOVERY("password_recovery");


    @NotNull
    private final String type;

    AuthFlow(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }

    private static final EnumEntries LOOKUP = EnumEntriesKt.enumEntries(values());
}
