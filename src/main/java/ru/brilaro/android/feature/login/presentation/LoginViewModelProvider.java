package ru.brilaro.android.feature.login.presentation;

import app.analytics.AnalyticsTracker;

import androidx.lifecycle.SavedStateHandle;

import ru.brilaro.android.domain.auth.AuthInteractor;
import ru.brilaro.android.feature.flow_auth.AuthCredentials;
import ru.brilaro.android.feature.login.AnalyticsInput;
import workers.Workers;

/**
 * Holds one provider per view-model dependency; nothing is resolved until get(), and each get()
 * asks every provider again.
 */
public final class LoginViewModelProvider {
    private final d6.a_2 authProvider;
    private final d6.a_2 flowAuthProvider;
    private final d6.a_2 analyticsProvider;
    private final d6.a_2 navigationProvider;
    private final d6.a_2 settingsProvider;
    private final d6.a_2 featureProvider;
    private final d6.a_2 sharedProvider;

    public LoginViewModelProvider(d6.a_2 authProvider, d6.a_2 flowAuthProvider, d6.a_2 analyticsProvider, d6.a_2 navigationProvider, d6.a_2 settingsProvider, d6.a_2 featureProvider, d6.a_2 sharedProvider) {
        this.authProvider = authProvider;
        this.flowAuthProvider = flowAuthProvider;
        this.analyticsProvider = analyticsProvider;
        this.navigationProvider = navigationProvider;
        this.settingsProvider = settingsProvider;
        this.featureProvider = featureProvider;
        this.sharedProvider = sharedProvider;
    }

    public static LoginViewModelProvider create(d6.a_2 authProvider, d6.a_2 flowAuthProvider, d6.a_2 analyticsProvider, d6.a_2 navigationProvider, d6.a_2 settingsProvider, d6.a_2 featureProvider, d6.a_2 sharedProvider) {
        return new LoginViewModelProvider(authProvider, flowAuthProvider, analyticsProvider, navigationProvider, settingsProvider, featureProvider, sharedProvider);
    }

    public static LoginViewModel newInstance(AuthInteractor authInteractor, AuthCredentials authCredentials, AnalyticsTracker analyticsTracker, AnalyticsInput input, LoginReducer _settings, LoginPresentationMapper _feature, Workers shared, SavedStateHandle handle) {
        return new LoginViewModel(authInteractor, authCredentials, analyticsTracker, input, _settings, _feature, shared, handle);
    }

    /**
     * Casts follow constructor order, not field names: settingsProvider must yield a LoginReducer
     * and featureProvider a LoginPresentationMapper, or ClassCastException is thrown here. The
     * handle comes from the caller, not from a provider.
     */
    public LoginViewModel get(SavedStateHandle handle) {
        return newInstance((AuthInteractor) authProvider.get(), (AuthCredentials) flowAuthProvider.get(), (AnalyticsTracker) analyticsProvider.get(), (AnalyticsInput) navigationProvider.get(), (LoginReducer) settingsProvider.get(), (LoginPresentationMapper) featureProvider.get(), (Workers) sharedProvider.get(), handle);
    }
}
