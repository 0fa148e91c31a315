/*
 * Immutable UI state for the answers list that tracks only whether the load progress and the
 * refresh progress indicators are shown. Equality and hashing use these two flags only, so two
 * states with the same flags compare equal.
 */
package ru.brilaro.android.feature.answers_list.presentation;

import lombok.Value;

import ru.brilaro.android.common.arch.presentation.UiModel;

@Value
public class AnswersListPresentationModel implements UiModel {

    boolean isLoadProgressVisible;

    boolean isRefreshProgressVisible;

    /**
     * Delegates to the `UiModel` default, so clickability does not depend on the progress flags.
     */
    @Override
    public boolean isClickable() {
        return UiModel.super.isClickable();
    }

    @Override
    public String getKey() {
        return UiModel.super.getKey();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AnswersListPresentationModel)) {
            return false;
        }
        AnswersListPresentationModel other = (AnswersListPresentationModel) o;
        if (isLoadProgressVisible != other.isLoadProgressVisible) {
            return false;
        }
        return isRefreshProgressVisible == other.isRefreshProgressVisible;
    }

    @Override
    public int hashCode() {
        // Uses `Boolean.hashCode` (1231 for true, 1237 for false); for example, load shown and
        // refresh hidden gives 1231 * 31 + 1237 = 39398.
        return Boolean.hashCode(isLoadProgressVisible) * 31 + Boolean.hashCode(isRefreshProgressVisible);
    }
}
