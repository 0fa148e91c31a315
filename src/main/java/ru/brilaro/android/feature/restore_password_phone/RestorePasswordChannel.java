package ru.brilaro.android.feature.restore_password_phone;

import enums.EnumEntriesFactory;
import enums.EnumEntryList;

public enum RestorePasswordChannel {
    /**
     * There are only two channels, and Sms comes first in declaration order.
     */
    Sms,
    Email;

    private static final EnumEntryList entries = EnumEntriesFactory.of(values());
}
