/*
 * Lists screen and control names, each constant holding a fixed string key returned by getType.
 */
package app.analytics;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import org.jetbrains.annotations.NotNull;

public enum ScreenName {
    /**
     * VK, GOOGLE and YANDEX carry the same key strings as the matching AuthProvider constants, but
     * the two enums are separate types and neither converts into the other.
     */
    VK("vk"),
    GOOGLE("google"),
    YANDEX("yandex"),
    CLOSE("close"),
    AUTHORIZATION("authorization"),
    SIGNUP("signup"),
    FORGOT_PASSWORD("forgot_password"),
    RULES("rules"),
    AGREEMENT("agreement"),
    PASSWORD_RECOVERY("password_recovery"),
    SUBMIT("submit"),
    TG("tg"),
    PROFILE_SUBSCRIBE_MENU("meatballs"),
    SIGNOUT_ALL_DEVICES("signout_all_devices"),
    REMOVE_ACCOUNT("remove_account");

    @NotNull
    private final String type;

    ScreenName(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }

    private static final EnumEntries LOOKUP = EnumEntriesKt.enumEntries(values());
}
