/*
 * Lists four sign-in methods as constants, each carrying a fixed lowercase key read through
 * getType, plus a Kotlin entries list built at class load.
 */
package app.analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum AuthProvider {
    VK("vk"),
    GOOGLE("google"),
    YANDEX("yandex"),
    PASSWORD("password");


    @NotNull
    private final String type;

    AuthProvider(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }

    private static final EnumEntries LOOKUP = EnumEntriesKt.enumEntries(values());
}
