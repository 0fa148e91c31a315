/*
 * Implements ReportUserViewModel.Factory by forwarding the SavedStateHandle to a
 * ReportUserViewModelProvider, which supplies every other dependency.
 */
package ru.brilaro.android.feature.report_user.presentation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Provider;
import dagger.internal.InstanceFactory;

public final class ReportUserViewModelFactoryImpl implements ReportUserViewModel.Factory {
    private final ReportUserViewModelProvider provider;

    /**
     * Wraps a single factory instance in an InstanceFactory, so the returned Provider hands back
     * that same object on each get.
     */
    public static Provider createProvider(ReportUserViewModelProvider reportUserViewModelProvider) {
        return InstanceFactory.create(new ReportUserViewModelFactoryImpl(reportUserViewModelProvider));
    }

    ReportUserViewModelFactoryImpl(ReportUserViewModelProvider reportUserViewModelProvider) {
        this.provider = reportUserViewModelProvider;
    }

    @Override
    public ReportUserViewModel create(SavedStateHandle savedStateHandle) {
        return this.provider.get(savedStateHandle);
    }
}
