/*
 * An immutable UI model that holds the onboarding flow's current page and uses value equality on
 * that single int.
 */
package ru.brilaro.android.feature.flow_onboarding.presentation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.brilaro.android.common.arch.presentation.UiModel;

public final class OnboardingFlowPresentationModel implements UiModel {
     private final int currentPage;

    public OnboardingFlowPresentationModel(int currentPage) {
        this.currentPage = currentPage;
    }

    public final int getCurrentPage() {
        return this.currentPage;
    }

    /**
     * Overrides only to delegate to the UiModel default, so its behavior is the interface's.
     */
    @Override
    public boolean isClickable() {
        return UiModel.super.isClickable();
    }

    @Override
    public String getKey() {
        return UiModel.super.getKey();
    }

    /**
     * Two models are equal exactly when their currentPage values match. A null argument or any
     * other type gives false.
     */
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof OnboardingFlowPresentationModel)) {
            return false;
        } else {
            OnboardingFlowPresentationModel model = (OnboardingFlowPresentationModel)other;
            return this.currentPage == model.currentPage;
        }
    }

    /**
     * Integer.hashCode returns the int itself, so a model on page 2 hashes to 2. This keeps
     * hashCode consistent with equals.
     */
    public int hashCode() {
        return Integer.hashCode(this.currentPage);
    }

    @NotNull
    public String toString() {
        return "OnboardingFlowPresentationModel(currentPage=" + this.currentPage + ')';
    }
}
