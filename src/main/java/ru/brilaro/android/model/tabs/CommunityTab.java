/*
 * Two community list tabs, each holding only its title string resource.
 */
package ru.brilaro.android.model.tabs;

import ru.brilaro.android.R;

public enum CommunityTab {
    ALL(R.string.all), MY(R.string.my);

    private int titleResId;

    CommunityTab(int titleResId) {
        this.titleResId = titleResId;
    }

    public int getTitleResId() {
        return titleResId;
    }
}
