/*
 * Lists the user settings tabs, profile and news, each holding the string resource for its title.
 */
package ru.brilaro.android.model.user;

import ru.brilaro.android.R;

public enum UserSettingsTab {
    PROFILE(R.string.profile),
    NEWS(R.string.news);

    private int titleResId;

    UserSettingsTab(int titleResId) {
        this.titleResId = titleResId;
    }

    public int getTitleResId() {
        return titleResId;
    }
}
