/*
 * Builds LoginViewModel instances from seven raw javax.inject providers plus a SavedStateHandle
 * that the caller supplies. The providers are held from construction, and get pulls one value from
 * each provider on every call. It casts each value to the constructor's parameter type and passes
 * everything through newInstance, which calls the constructor directly. The casts are checked only
 * at get time, so a provider bound to the wrong type fails there with ClassCastException, not at
 * construction.
 */
package ru.brilaro.android.feature.login.presentation;

import app.analytics.AnalyticsTracker;

import androidx.lifecycle.SavedStateHandle;

import ru.brilaro.android.domain.auth.AuthInteractor;
import ru.brilaro.android.feature.flow_auth.AuthCredentials;
import ru.brilaro.android.feature.login.AnalyticsInput;
import workers.Workers;

public final class LoginViewModelProvider {
    /**
     * Field names do not match what get casts them to: authProvider gives AuthInteractor,
     * flowAuthProvider gives AuthCredentials, analyticsProvider gives AnalyticsTracker,
     * navigationProvider gives AnalyticsInput, settingsProvider gives LoginReducer,
     * featureProvider gives LoginPresentationMapper, and sharedProvider gives Workers.
     */
    private final javax.inject.Provider authProvider;
    private final javax.inject.Provider flowAuthProvider;
    private final javax.inject.Provider analyticsProvider;
    private final javax.inject.Provider navigationProvider;
    private final javax.inject.Provider settingsProvider;
    private final javax.inject.Provider featureProvider;
    private final javax.inject.Provider sharedProvider;

    public LoginViewModelProvider(javax.inject.Provider authProvider, javax.inject.Provider flowAuthProvider, javax.inject.Provider analyticsProvider, javax.inject.Provider navigationProvider, javax.inject.Provider settingsProvider, javax.inject.Provider featureProvider, javax.inject.Provider sharedProvider) {
        this.authProvider = authProvider;
        this.flowAuthProvider = flowAuthProvider;
        this.analyticsProvider = analyticsProvider;
        this.navigationProvider = navigationProvider;
        this.settingsProvider = settingsProvider;
        this.featureProvider = featureProvider;
        this.sharedProvider = sharedProvider;
    }

    public static LoginViewModelProvider create(javax.inject.Provider authProvider, javax.inject.Provider flowAuthProvider, javax.inject.Provider analyticsProvider, javax.inject.Provider navigationProvider, javax.inject.Provider settingsProvider, javax.inject.Provider featureProvider, javax.inject.Provider sharedProvider) {
        return new LoginViewModelProvider(authProvider, flowAuthProvider, analyticsProvider, navigationProvider, settingsProvider, featureProvider, sharedProvider);
    }

    /**
     * The argument order here must match the LoginViewModel constructor; _settings is the reducer
     * and _feature is the mapper.
     */
    public static LoginViewModel newInstance(AuthInteractor authInteractor, AuthCredentials authCredentials, AnalyticsTracker analyticsTracker, AnalyticsInput input, LoginReducer _settings, LoginPresentationMapper _feature, Workers shared, SavedStateHandle handle) {
        return new LoginViewModel(authInteractor, authCredentials, analyticsTracker, input, _settings, _feature, shared, handle);
    }

    /**
     * Calls each provider's get once per view model; whether those dependencies are shared between
     * view models depends on how each provider is scoped.
     */
    public LoginViewModel get(SavedStateHandle handle) {
        return newInstance((AuthInteractor) authProvider.get(), (AuthCredentials) flowAuthProvider.get(), (AnalyticsTracker) analyticsProvider.get(), (AnalyticsInput) navigationProvider.get(), (LoginReducer) settingsProvider.get(), (LoginPresentationMapper) featureProvider.get(), (Workers) sharedProvider.get(), handle);
    }
}
