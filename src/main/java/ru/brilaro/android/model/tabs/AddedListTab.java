/*
 * Lists three tabs (users, communities, tags), each holding the string resource id of its title.
 */
package ru.brilaro.android.model.tabs;

import ru.brilaro.android.R;

public enum AddedListTab {
    USERS(R.string.users),
    COMMUNITIES(R.string.communities),
    TAGS(R.string.tags);

    private int titleResId;

    AddedListTab(int titleResId) {
        this.titleResId = titleResId;
    }

    public int getTitleResId() {
        return titleResId;
    }
}
