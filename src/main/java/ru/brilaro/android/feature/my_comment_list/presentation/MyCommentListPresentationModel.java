/*
 * Immutable UI state for the comment list with two independent flags: one for the load progress
 * and one for the refresh progress. It has value equality, so equal flags give equal models and
 * equal hashes. Click and key behaviour are left to the UiModel defaults.
 */
package ru.brilaro.android.feature.my_comment_list.presentation;

import ru.brilaro.android.common.arch.presentation.UiModel;

public final class MyCommentListPresentationModel implements UiModel {
    private final boolean loadProgressVisible;
    private final boolean refreshProgressVisible;

    public MyCommentListPresentationModel(boolean loadProgressVisible, boolean refreshProgressVisible) {
        this.loadProgressVisible = loadProgressVisible;
        this.refreshProgressVisible = refreshProgressVisible;
    }

    /**
     * This getter and getRefreshProgressVisible are final and give the only outside read access to
     * the two flags.
     */
    public final boolean getLoadProgressVisible() {
        return this.loadProgressVisible;
    }

    public final boolean getRefreshProgressVisible() {
        return this.refreshProgressVisible;
    }

    @Override
    public boolean isClickable() {
        return UiModel.super.isClickable();
    }

    // UiModel default implementations
    @Override
    public java.lang.String getKey() {
        return UiModel.super.getKey();
    }

    /**
     * Because the class is final, instanceof matches only this exact type, and null falls through
     * to false.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MyCommentListPresentationModel)) return false;
        MyCommentListPresentationModel that = (MyCommentListPresentationModel) other;

        return loadProgressVisible == that.loadProgressVisible &&
                refreshProgressVisible == that.refreshProgressVisible;

    }

    /**
     * true hashes to 1231 and false to 1237, so (false, true) gives 1237*31 + 1231 = 39578 and
     * (true, false) gives 39398, which keeps the two orders apart.
     */
    @Override
    public int hashCode() {
        return Boolean.hashCode(loadProgressVisible) * 31 + Boolean.hashCode(refreshProgressVisible);
    }

    @Override
    public java.lang.String toString() {
        // The labels add an "is" prefix that the field names lack, so text matched against this
        // output must use the labelled form.
        return "MyCommentListPresentationModel(" +
                "isLoadProgressVisible=" + loadProgressVisible + ", " +
                "isRefreshProgressVisible=" + refreshProgressVisible + ")";
    }
}
