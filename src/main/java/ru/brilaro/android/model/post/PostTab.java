/*
 * Lists the main post feed tabs in display order, each with a title resource and a base feed mode
 * that getMode may adjust from the stored settings.
 */
package ru.brilaro.android.model.post;

import ru.brilaro.android.R;
import ru.brilaro.android.model.FeedMode;
import ru.brilaro.android.model.Settings;

public enum PostTab {
    HOT(R.string.hot, FeedMode.HOT),
    BEST(R.string.best, FeedMode.BEST),
    FRESH(R.string.fresh, FeedMode.UPCOMING),
    CUSTOM(R.string.custom, FeedMode.SUBS),
    COMMUNITIES(R.string.communities, FeedMode.COMMUNITY);

    /**
     * Possible stored hot-sort values; only TOPICAL changes the mode.
     */
    public final static int HOT_SORT_BY_TIME = 0;
    public final static int HOT_SORT_BY_TOPICAL = 1;

    private int titleResId;
    private FeedMode mode;

    PostTab(int titleResId, FeedMode mode) {
        this.titleResId = titleResId;
        this.mode = mode;
    }

    public int getTitleResId() {
        return titleResId;
    }

    /**
     * A hot-sort of 1 turns HOT into HOT_ACTUAL; any other value, or any other tab, returns the
     * stored mode.
     */
    public FeedMode getMode() {
        return mode == FeedMode.HOT ?
                Settings.getInstance().getHotSort() == HOT_SORT_BY_TOPICAL ? FeedMode.HOT_ACTUAL : FeedMode.HOT
                : mode;
    }

    // Without a signed-in user the custom tab falls back to the communities feed
    public static FeedMode getModeByPos(int pos) {
        // pos must be a valid index into values(), 0 to 4.
        return Settings.getInstance().getUser() == null && PostTab.values()[pos] == CUSTOM
                ? PostTab.COMMUNITIES.getMode()
                : PostTab.values()[pos].getMode();
    }
}
