/*
 * Enumerates kinds of user action, each constant holding a fixed string key that getType returns.
 * The key, not the constant name, is the value getType exposes, so renaming a constant leaves its
 * key unchanged.
 */
package app.analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum ActionType {
    NONE(""),
    PLUS("plus"),
    MINUS("minus"),
    PUBLISH("publish"),
    REACTION("reaction"),
    SAVE_POST("save_post"),
    FOLLOW("follow"),
    IGNORE("ignore"),
    CREATE_COMMUNITY("create_community"),
    SAVE_COMMENT("save_comment"),
    REPORT("report"),
    REPLY("reply"),
    COMMENT("comment"),
    USER_NAME("user_name"),
    TAG_NAME("tag_name"),
    COMMUNITY_NAME("community_name"),
    NOTES("notes"),
    LOGIN("login"),
    LOGOUT("logout");


    @NotNull
    private final String type;

    ActionType(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }

    /**
     * Built once when the class initialises, this Kotlin EnumEntries list holds every constant in
     * declaration order.
     */
    private static final EnumEntries LOOKUP = EnumEntriesKt.enumEntries(values());
}
