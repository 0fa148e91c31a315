/*
 * Tabs of a community's post feed. Each one pairs a title string resource with a fixed FeedMode,
 * unlike PostTab, whose modes follow the settings.
 */
package ru.brilaro.android.model.tabs;

import java.io.Serializable;

import ru.brilaro.android.R;
import ru.brilaro.android.model.FeedMode;

public enum CommunityPostsTab implements BaseTab, Serializable {
    HOT(R.string.hot, FeedMode.HOT),
    BEST(R.string.best, FeedMode.COMMUNITY_BEST),
    /**
     * FRESH maps to FeedMode.NEW here, while PostTab's FRESH maps to UPCOMING.
     */
    FRESH(R.string.upcoming, FeedMode.NEW);

    private int titleResId;
    private FeedMode mode;

    CommunityPostsTab(int titleResId, FeedMode mode) {
        this.titleResId = titleResId;
        this.mode = mode;
    }

    @Override
    public int getTitleResId() {
        return titleResId;
    }

    @Override
    public FeedMode getMode() {
        return mode;
    }
}
