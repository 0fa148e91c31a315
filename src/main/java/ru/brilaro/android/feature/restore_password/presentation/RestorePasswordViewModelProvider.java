/*
 * Creates RestorePasswordViewModel instances from seven injected providers plus a SavedStateHandle
 * given on each request. get resolves each provider when called, casts the results and passes
 * them, in constructor order, to newInstance, which adds the handle as the final argument. Screen
 * input comes as RestorePasswordInputData, so its binding determines what a new view model starts
 * from.
 */
package ru.brilaro.android.feature.restore_password.presentation;

import app.analytics.AnalyticsTracker;

import androidx.lifecycle.SavedStateHandle;

import ru.brilaro.android.domain.auth.AuthInteractor;
import ru.brilaro.android.feature.flow_auth.AuthCredentials;
import ru.brilaro.android.feature.restore_password.RestorePasswordInputData;
import workers.Workers;

public final class RestorePasswordViewModelProvider {
    private final javax.inject.Provider authProvider;
    /**
     * Supplies AuthCredentials from the flow_auth package; whether each get returns the same
     * object is up to its binding.
     */
    private final javax.inject.Provider credentialsProvider;
    private final javax.inject.Provider analyticsProvider;
    private final javax.inject.Provider inputDataProvider;
    private final javax.inject.Provider reducerProvider;
    private final javax.inject.Provider mapperProvider;
    private final javax.inject.Provider workersProvider;

    /**
     * Only stores the providers; nothing is resolved until get is called.
     */
    public RestorePasswordViewModelProvider(javax.inject.Provider authProvider, javax.inject.Provider credentialsProvider, javax.inject.Provider analyticsProvider, javax.inject.Provider inputDataProvider, javax.inject.Provider reducerProvider, javax.inject.Provider mapperProvider, javax.inject.Provider workersProvider) {
        this.authProvider = authProvider;
        this.credentialsProvider = credentialsProvider;
        this.analyticsProvider = analyticsProvider;
        this.inputDataProvider = inputDataProvider;
        this.reducerProvider = reducerProvider;
        this.mapperProvider = mapperProvider;
        this.workersProvider = workersProvider;
    }

    public static RestorePasswordViewModelProvider create(javax.inject.Provider authProvider, javax.inject.Provider credentialsProvider, javax.inject.Provider analyticsProvider, javax.inject.Provider inputDataProvider, javax.inject.Provider reducerProvider, javax.inject.Provider mapperProvider, javax.inject.Provider workersProvider) {
        return new RestorePasswordViewModelProvider(authProvider, credentialsProvider, analyticsProvider, inputDataProvider, reducerProvider, mapperProvider, workersProvider);
    }

    /**
     * Builds directly from concrete values with no providers involved; the argument order must
     * match the RestorePasswordViewModel constructor exactly.
     */
    public static RestorePasswordViewModel newInstance(AuthInteractor authInteractor, AuthCredentials authCredentials, AnalyticsTracker analyticsTracker, RestorePasswordInputData restorePasswordInputData, RestorePasswordReducer restorePasswordReducer, RestorePasswordMapper restorePasswordMapper, Workers workers, SavedStateHandle savedStateHandle) {
        return new RestorePasswordViewModel(authInteractor, authCredentials, analyticsTracker, restorePasswordInputData, restorePasswordReducer, restorePasswordMapper, workers, savedStateHandle);
    }

    public RestorePasswordViewModel get(SavedStateHandle savedStateHandle) {
        // Raw providers make these casts the sole type check, so a binding of the wrong type
        // throws ClassCastException at this call, each time a view model is requested.
        return newInstance((AuthInteractor) this.authProvider.get(), (AuthCredentials) this.credentialsProvider.get(), (AnalyticsTracker) this.analyticsProvider.get(), (RestorePasswordInputData) this.inputDataProvider.get(), (RestorePasswordReducer) this.reducerProvider.get(), (RestorePasswordMapper) this.mapperProvider.get(), (Workers) this.workersProvider.get(), savedStateHandle);
    }
}
