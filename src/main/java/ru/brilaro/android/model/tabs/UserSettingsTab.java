/*
 * Settings screen tabs in declaration order, application first. Each holds only the string
 * resource of its title, read through getTitleResId.
 */
package ru.brilaro.android.model.tabs;

import ru.brilaro.android.R;

public enum UserSettingsTab {
    APP(R.string.settings_application),
    PROFILE(R.string.profile),
    NOTIFICATIONS(R.string.notifications),
    POSTS(R.string.posts),
    COMMENTS(R.string.comments);

    private int titleResId;

    UserSettingsTab(int titleResId) {
        this.titleResId = titleResId;
    }

    public int getTitleResId() {
        return titleResId;
    }
}
