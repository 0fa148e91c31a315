/*
 * Tag list tabs, all tags and popular, each holding a title string resource.
 */
package ru.brilaro.android.model.tabs;

import ru.brilaro.android.R;

public enum TagTab {
    ALL(R.string.all_tags), POPULAR(R.string.popular);

    private int titleResId;

    TagTab(int titleResId) {
        this.titleResId = titleResId;
    }

    public int getTitleResId() {
        return titleResId;
    }
}
