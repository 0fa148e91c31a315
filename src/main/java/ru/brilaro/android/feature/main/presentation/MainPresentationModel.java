/*
 * Immutable UI state for the main screen holding two flags: whether progress is visible and
 * whether bottom navigation is visible. It has value equality, so two models with the same flags
 * are equal and hash alike. isClickable and getKey simply take the UiModel defaults.
 */
package ru.brilaro.android.feature.main.presentation;

import ru.brilaro.android.common.arch.presentation.UiModel;

public final class MainPresentationModel implements UiModel {

    private final boolean isProgressVisible;
    private final boolean isBottomNavigationVisible;

    public MainPresentationModel(boolean isProgressVisible, boolean isBottomNavigationVisible) {
        this.isProgressVisible = isProgressVisible;
        this.isBottomNavigationVisible = isBottomNavigationVisible;
    }

    // UiModel default implementations
    @Override
    public boolean isClickable() { return UiModel.super.isClickable(); }

    @Override
    public java.lang.String getKey() { return UiModel.super.getKey(); }

    /**
     * Since the class is final, the instanceof check admits only this exact type, and null fails
     * it, which returns false.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MainPresentationModel)) return false;
        MainPresentationModel that = (MainPresentationModel) other;
        return this.isProgressVisible == that.isProgressVisible && this.isBottomNavigationVisible == that.isBottomNavigationVisible;
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, so (true, false) hashes to 1231*31
     * + 1237 = 39398.
     */
    @Override
    public int hashCode() {
        return Boolean.hashCode(isProgressVisible) * 31 + Boolean.hashCode(isBottomNavigationVisible);
    }

    @Override
    public java.lang.String toString() {
        return "MainPresentationModel(" + "isProgressVisible=" + isProgressVisible + ", " + "isBottomNavigationVisible=" + isBottomNavigationVisible + ")";
    }
}
