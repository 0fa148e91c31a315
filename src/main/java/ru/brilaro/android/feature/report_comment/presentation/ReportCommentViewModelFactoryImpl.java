/*
 * Adapts the comment-report ViewModel factory interface to a ReportCommentViewModelProvider:
 * create passes the SavedStateHandle straight to the provider, which gathers every other
 * dependency.
 */
package ru.brilaro.android.feature.report_comment.presentation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Provider;
import dagger.internal.InstanceFactory;

public final class ReportCommentViewModelFactoryImpl implements ReportCommentViewModel.Factory {
    private final ReportCommentViewModelProvider provider;

    /**
     * InstanceFactory wraps this one factory object, so every lookup through the returned Provider
     * yields the same instance.
     */
    public static Provider createProvider(ReportCommentViewModelProvider reportCommentViewModelProvider) {
        return InstanceFactory.create(new ReportCommentViewModelFactoryImpl(reportCommentViewModelProvider));
    }

    ReportCommentViewModelFactoryImpl(ReportCommentViewModelProvider reportCommentViewModelProvider) {
        this.provider = reportCommentViewModelProvider;
    }

    @Override
    public ReportCommentViewModel create(SavedStateHandle savedStateHandle) {
        return this.provider.get(savedStateHandle);
    }
}
