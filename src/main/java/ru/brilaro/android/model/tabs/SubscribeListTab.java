/*
 * Subscription list tabs for users, communities and tags. Each constant stores only the string
 * resource used as its title.
 */
package ru.brilaro.android.model.tabs;

import ru.brilaro.android.R;

public enum SubscribeListTab {
    USERS(R.string.users), COMMUNITIES(R.string.communities), TAGS(R.string.tags);

    private int titleResId;

    SubscribeListTab(int titleResId) {
        this.titleResId = titleResId;
    }

    public int getTitleResId() {
        return titleResId;
    }
}
