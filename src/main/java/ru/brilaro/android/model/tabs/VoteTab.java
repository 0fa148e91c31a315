/*
 * Two feed tabs, interested and not interested. Each pairs a title resource with a fixed FeedMode,
 * which getMode returns unchanged.
 */
package ru.brilaro.android.model.tabs;

import java.io.Serializable;

import ru.brilaro.android.R;
import ru.brilaro.android.model.FeedMode;

public enum VoteTab implements BaseTab, Serializable {
    INTERESTED(R.string.interested, FeedMode.INTERESTED),
    NOT_INTERESTED(R.string.not_interested, FeedMode.NOT_INTERESTED);

    private int titleResId;
    private FeedMode mode;

    VoteTab(int titleResId, FeedMode mode) {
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
