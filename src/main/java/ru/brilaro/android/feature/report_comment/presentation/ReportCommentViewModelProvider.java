/*
 * Builds ReportCommentViewModel instances from four injected providers plus a SavedStateHandle
 * supplied on each call. get asks each provider for its value at call time, casts it to the
 * expected type and hands everything to newInstance, which calls the constructor with the handle
 * last. The providers are held raw, so the casts are the only type check, and a mismatched binding
 * fails with ClassCastException when get runs.
 */
package ru.brilaro.android.feature.report_comment.presentation;

import androidx.lifecycle.SavedStateHandle;

import ru.brilaro.android.domain.auth.AuthInteractor;
import workers.Workers;

public final class ReportCommentViewModelProvider {
    private final javax.inject.Provider authProvider;
    private final javax.inject.Provider reducerProvider;
    private final javax.inject.Provider mapperProvider;
    private final javax.inject.Provider workersProvider;

    public ReportCommentViewModelProvider(javax.inject.Provider authProvider, javax.inject.Provider reducerProvider, javax.inject.Provider mapperProvider, javax.inject.Provider workersProvider) {
        this.authProvider = authProvider;
        this.reducerProvider = reducerProvider;
        this.mapperProvider = mapperProvider;
        this.workersProvider = workersProvider;
    }

    public static ReportCommentViewModelProvider create(javax.inject.Provider authProvider, javax.inject.Provider reducerProvider, javax.inject.Provider mapperProvider, javax.inject.Provider workersProvider) {
        return new ReportCommentViewModelProvider(authProvider, reducerProvider, mapperProvider, workersProvider);
    }

    public static ReportCommentViewModel newInstance(AuthInteractor authInteractor, ReportCommentReducer reportCommentReducer, ReportCommentStateMapper reportCommentStateMapper, Workers workers, SavedStateHandle savedStateHandle) {
        return new ReportCommentViewModel(authInteractor, reportCommentReducer, reportCommentStateMapper, workers, savedStateHandle);
    }

    /**
     * Values are fetched on every call rather than kept here; whether calls share them depends on
     * how each provider is bound.
     */
    public ReportCommentViewModel get(SavedStateHandle savedStateHandle) {
        return newInstance((AuthInteractor) this.authProvider.get(), (ReportCommentReducer) this.reducerProvider.get(), (ReportCommentStateMapper) this.mapperProvider.get(), (Workers) this.workersProvider.get(), savedStateHandle);
    }
}
