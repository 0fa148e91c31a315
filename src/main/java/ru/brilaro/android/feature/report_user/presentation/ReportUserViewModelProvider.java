/*
 * Assembles ReportUserViewModel instances from eight injected providers and a SavedStateHandle
 * passed on each call. get pulls one value from each provider at call time, in the same order as
 * the constructor parameters, casts each to its expected type and passes them to newInstance,
 * which appends the handle last. The reported user's id arrives through ReportUserInputData, so
 * the binding behind inputDataProvider decides which user a new view model targets.
 */
package ru.brilaro.android.feature.report_user.presentation;

import app.analytics.AnalyticsTracker;

import androidx.lifecycle.SavedStateHandle;

import report.ReportService;
import ru.brilaro.android.domain.auth.AuthInteractor;
import ru.brilaro.android.domain.ignore.IgnoreInteractor;
import ru.brilaro.android.feature.report_user.ReportUserInputData;
import workers.Workers;

public final class ReportUserViewModelProvider {
    private final javax.inject.Provider authProvider;
    private final javax.inject.Provider reportServiceProvider;
    private final javax.inject.Provider ignoreProvider;
    /**
     * Supplies the ReportUserInputData holding the target user id; it is asked again on every get.
     */
    private final javax.inject.Provider inputDataProvider;
    private final javax.inject.Provider analyticsProvider;
    private final javax.inject.Provider reducerProvider;
    private final javax.inject.Provider mapperProvider;
    private final javax.inject.Provider workersProvider;

    /**
     * Stores the providers without resolving them, so building this object performs no dependency
     * lookups.
     */
    public ReportUserViewModelProvider(javax.inject.Provider authProvider, javax.inject.Provider reportServiceProvider, javax.inject.Provider ignoreProvider, javax.inject.Provider inputDataProvider, javax.inject.Provider analyticsProvider, javax.inject.Provider reducerProvider, javax.inject.Provider mapperProvider, javax.inject.Provider workersProvider) {
        this.authProvider = authProvider;
        this.reportServiceProvider = reportServiceProvider;
        this.ignoreProvider = ignoreProvider;
        this.inputDataProvider = inputDataProvider;
        this.analyticsProvider = analyticsProvider;
        this.reducerProvider = reducerProvider;
        this.mapperProvider = mapperProvider;
        this.workersProvider = workersProvider;
    }

    public static ReportUserViewModelProvider create(javax.inject.Provider authProvider, javax.inject.Provider reportServiceProvider, javax.inject.Provider ignoreProvider, javax.inject.Provider inputDataProvider, javax.inject.Provider analyticsProvider, javax.inject.Provider reducerProvider, javax.inject.Provider mapperProvider, javax.inject.Provider workersProvider) {
        return new ReportUserViewModelProvider(authProvider, reportServiceProvider, ignoreProvider, inputDataProvider, analyticsProvider, reducerProvider, mapperProvider, workersProvider);
    }

    /**
     * Static, so a view model can be built from concrete values without any providers; the
     * arguments are passed to the constructor unchanged and in this order.
     */
    public static ReportUserViewModel newInstance(AuthInteractor authInteractor, ReportService reportService, IgnoreInteractor ignoreInteractor, ReportUserInputData reportUserInputData, AnalyticsTracker analyticsTracker, ReportUserReducer reportUserReducer, ReportUserMapper reportUserMapper, Workers workers, SavedStateHandle savedStateHandle) {
        return new ReportUserViewModel(authInteractor, reportService, ignoreInteractor, reportUserInputData, analyticsTracker, reportUserReducer, reportUserMapper, workers, savedStateHandle);
    }

    public ReportUserViewModel get(SavedStateHandle savedStateHandle) {
        // The providers are raw, so these casts are the only type check: a binding of the wrong
        // type throws ClassCastException here, when a view model is requested, not when this
        // provider is built.
        return newInstance((AuthInteractor) this.authProvider.get(), (ReportService) this.reportServiceProvider.get(), (IgnoreInteractor) this.ignoreProvider.get(), (ReportUserInputData) this.inputDataProvider.get(), (AnalyticsTracker) this.analyticsProvider.get(), (ReportUserReducer) this.reducerProvider.get(), (ReportUserMapper) this.mapperProvider.get(), (Workers) this.workersProvider.get(), savedStateHandle);
    }
}
