/*
 * Lists the two community list tabs, all and the user's own, each holding the string resource for
 * its title.
 */
package ru.brilaro.android.model.communities;

import ru.brilaro.android.R;

public enum CommunityTab {
    ALL(R.string.all_communities),
    MY(R.string.my_communities);

    private int titleResId;

    CommunityTab(int titleResId) {
        this.titleResId = titleResId;
    }

    public int getTitleResId() {
        return titleResId;
    }
}
