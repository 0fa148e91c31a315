/*
 * Immutable UI state for the community posts sub-flow, made of two flags: whether progress is
 * visible and whether visited items are hidden. equals, hashCode and toString follow value
 * semantics over both flags, so two instances with the same flags count as equal.
 */
package ru.brilaro.android.feature.sub_flow_community_posts.presentation;

import ru.brilaro.android.common.arch.presentation.UiModel;

public final class CommunityPostsSubFlowPresentationModel implements UiModel {
    /**
     * Has no getter, but it still takes part in equals, hashCode and toString, so a change to it
     * alone yields an unequal model.
     */
    private final boolean isProgressVisible;
    private final boolean hideVisited;

    /**
     * Clickability and key come from the UiModel defaults.
     */
    @Override
    public boolean isClickable() {
        return UiModel.super.isClickable();
    }

    @Override
    public String getKey() {
        return UiModel.super.getKey();
    }

    public CommunityPostsSubFlowPresentationModel(boolean isProgressVisible, boolean hideVisited) {
        this.isProgressVisible = isProgressVisible;
        this.hideVisited = hideVisited;
    }

    /**
     * The only flag readable from outside this class.
     */
    public final boolean getHideVisited() {
        return this.hideVisited;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof CommunityPostsSubFlowPresentationModel)) {
            return false;
        }
        CommunityPostsSubFlowPresentationModel communityPostsSubFlowPresentationModel = (CommunityPostsSubFlowPresentationModel)object;
        // Models are equal only when both flags match; any other combination falls through to
        // false.
        if (this.isProgressVisible != communityPostsSubFlowPresentationModel.isProgressVisible) return false;
        if (this.hideVisited == communityPostsSubFlowPresentationModel.hideVisited) return true;
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the two flag hashes with the usual 31 multiplier. For (true, false) this gives
        // 1231 * 31 + 1237 = 39398, and for (false, true) it gives 1237 * 31 + 1231 = 39578, so
        // the two states do not collide.
        return Boolean.hashCode(this.isProgressVisible) * 31 + Boolean.hashCode(this.hideVisited);
    }

    @Override
    public String toString() {
        // Lists both flags, for example
        // CommunityPostsSubFlowPresentationModel(isProgressVisible=true, hideVisited=false).
        return "CommunityPostsSubFlowPresentationModel(isProgressVisible=" + this.isProgressVisible + ", hideVisited=" + this.hideVisited + ")";
    }
}
