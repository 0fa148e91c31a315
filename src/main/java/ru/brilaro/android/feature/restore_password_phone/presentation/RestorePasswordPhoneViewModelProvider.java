/*
 * Builds RestorePasswordPhoneViewModel instances from seven injected providers and a
 * SavedStateHandle given on each call. get resolves every provider at call time, casts each value
 * and hands them, in constructor order, to newInstance, which adds the handle last. It follows the
 * same pattern as the RestorePasswordViewModelProvider, except that the input is
 * RestorePasswordPhoneArgs and the mapper is RestorePasswordPhonePresentationMapper.
 */
package ru.brilaro.android.feature.restore_password_phone.presentation;

import app.analytics.AnalyticsTracker;

import androidx.lifecycle.SavedStateHandle;

import ru.brilaro.android.domain.auth.AuthInteractor;
import ru.brilaro.android.feature.flow_auth.AuthCredentials;
import ru.brilaro.android.feature.restore_password_phone.RestorePasswordPhoneArgs;
import workers.Workers;

public final class RestorePasswordPhoneViewModelProvider {
    private final javax.inject.Provider authProvider;
    private final javax.inject.Provider credentialsProvider;
    private final javax.inject.Provider analyticsProvider;
    /**
     * Supplies the RestorePasswordPhoneArgs for the screen; its binding decides what input a new
     * view model starts from.
     */
    private final javax.inject.Provider inputProvider;
    private final javax.inject.Provider reducerProvider;
    private final javax.inject.Provider mapperProvider;
    private final javax.inject.Provider workersProvider;

    /**
     * Stores the providers without calling them, so construction performs no lookups.
     */
    public RestorePasswordPhoneViewModelProvider(javax.inject.Provider authProvider, javax.inject.Provider credentialsProvider, javax.inject.Provider analyticsProvider, javax.inject.Provider inputProvider, javax.inject.Provider reducerProvider, javax.inject.Provider mapperProvider, javax.inject.Provider workersProvider) {
        this.authProvider = authProvider;
        this.credentialsProvider = credentialsProvider;
        this.analyticsProvider = analyticsProvider;
        this.inputProvider = inputProvider;
        this.reducerProvider = reducerProvider;
        this.mapperProvider = mapperProvider;
        this.workersProvider = workersProvider;
    }

    public static RestorePasswordPhoneViewModelProvider create(javax.inject.Provider authProvider, javax.inject.Provider credentialsProvider, javax.inject.Provider analyticsProvider, javax.inject.Provider inputProvider, javax.inject.Provider reducerProvider, javax.inject.Provider mapperProvider, javax.inject.Provider workersProvider) {
        return new RestorePasswordPhoneViewModelProvider(authProvider, credentialsProvider, analyticsProvider, inputProvider, reducerProvider, mapperProvider, workersProvider);
    }

    /**
     * Lets a view model be built from concrete values without providers; the arguments go to the
     * constructor unchanged and in this order.
     */
    public static RestorePasswordPhoneViewModel newInstance(AuthInteractor authInteractor, AuthCredentials authCredentials, AnalyticsTracker analyticsTracker, RestorePasswordPhoneArgs restorePasswordPhoneArgs, RestorePasswordPhoneReducer restorePasswordPhoneReducer, RestorePasswordPhonePresentationMapper restorePasswordPhonePresentationMapper, Workers workers, SavedStateHandle savedStateHandle) {
        return new RestorePasswordPhoneViewModel(authInteractor, authCredentials, analyticsTracker, restorePasswordPhoneArgs, restorePasswordPhoneReducer, restorePasswordPhonePresentationMapper, workers, savedStateHandle);
    }

    public RestorePasswordPhoneViewModel get(SavedStateHandle savedStateHandle) {
        // The raw providers leave these casts as the only type check, so a wrongly typed binding
        // surfaces as ClassCastException here, on each request, rather than when the provider is
        // constructed.
        return newInstance((AuthInteractor) this.authProvider.get(), (AuthCredentials) this.credentialsProvider.get(), (AnalyticsTracker) this.analyticsProvider.get(), (RestorePasswordPhoneArgs) this.inputProvider.get(), (RestorePasswordPhoneReducer) this.reducerProvider.get(), (RestorePasswordPhonePresentationMapper) this.mapperProvider.get(), (Workers) this.workersProvider.get(), savedStateHandle);
    }
}
