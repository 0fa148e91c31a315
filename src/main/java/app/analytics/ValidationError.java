/*
 * Lists login and password validation failures, each constant holding a key from getType. For
 * every constant the key equals name() in lower case, so LOGIN_STARTS_WITH_A_DOT yields
 * login_starts_with_a_dot.
 */
package app.analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum ValidationError {
    EMPTY_PASSWORD("empty_password"),
    EMPTY_LOGIN("empty_login"),
    SHORT_LOGIN("short_login"),
    LOGIN_STARTS_WITH_A_DOT("login_starts_with_a_dot"),
    LOGIN_ENDS_WITH_A_DOT("login_ends_with_a_dot"),
    SHORT_PASSWORD("short_password"),
    INVALID_PASSWORD("invalid_password");

    @NotNull
    private final String type;

    ValidationError(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }

    private static final EnumEntries LOOKUP = EnumEntriesKt.enumEntries(values());
}
