/*
 * Lists the community post tabs in display order, pairing each with its title string resource and
 * the community feed mode it requests.
 */
package ru.brilaro.android.model.communities;

import ru.brilaro.android.R;

public enum CommunityPostsTab {
    HOT(R.string.hot, CommunityFeedMode.HOT),
    BEST(R.string.best, CommunityFeedMode.BEST),
    /**
     * The FRESH tab requests the NEW feed mode.
     */
    FRESH(R.string.fresh, CommunityFeedMode.NEW);

    private int titleResId;
    private CommunityFeedMode mode;

    CommunityPostsTab(int titleResId, CommunityFeedMode mode) {
        this.titleResId = titleResId;
        this.mode = mode;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public CommunityFeedMode getMode() {
        return mode;
    }
}
