/*
 * Channels for restoring a password, SMS or email, in that declaration order.
 */
package ru.brilaro.android.feature.restore_password_phone;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum RestorePasswordChannel {
    Sms,
    Email;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
