/*
 * Immutable UI state for the comment-report screen, holding two flags: whether the submit button
 * may be pressed and whether the report went through. Equality, hashing and text form are all
 * built from both flags, so two instances with the same flags count as the same state.
 */
package ru.brilaro.android.feature.report_comment.presentation;

import ru.brilaro.android.common.arch.presentation.UiModel;

public final class ReportCommentPresentationModel implements UiModel {
    private final boolean submitButtonEnabled;
    private final boolean reportSuccess;

    public ReportCommentPresentationModel(boolean submitButtonEnabled, boolean reportSuccess) {
        this.submitButtonEnabled = submitButtonEnabled;
        this.reportSuccess = reportSuccess;
    }

    public final boolean getReportSuccess() {
        return reportSuccess;
    }

    public final boolean getSubmitButtonEnabled() {
        return submitButtonEnabled;
    }

    /**
     * Defers to the UiModel default instead of deriving anything from the two flags.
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
        if (!(o instanceof ReportCommentPresentationModel)) {
            return false;
        }
        ReportCommentPresentationModel other = (ReportCommentPresentationModel) o;
        return this.submitButtonEnabled == other.submitButtonEnabled && this.reportSuccess == other.reportSuccess;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so (submitButtonEnabled true,
        // reportSuccess false) yields 1231 * 31 + 1237 = 39398.
        return (Boolean.hashCode(this.submitButtonEnabled) * 31) + Boolean.hashCode(this.reportSuccess);
    }

    @Override
    public String toString() {
        return "ReportCommentPresentationModel(isSubmitButtonEnabled=" + this.submitButtonEnabled + ", isReportSuccess=" + this.reportSuccess + ")";
    }
}
