/*
 * Ignore-list tabs for posts and comments, each holding only a title string resource.
 */
package ru.brilaro.android.model.tabs;

import ru.brilaro.android.R;

public enum IgnoreListTab {
    POSTS(R.string.posts), COMMENTS(R.string.comments);

    private int titleResId;

    IgnoreListTab(int titleResId) {
        this.titleResId = titleResId;
    }

    public int getTitleResId() {
        return titleResId;
    }
}
