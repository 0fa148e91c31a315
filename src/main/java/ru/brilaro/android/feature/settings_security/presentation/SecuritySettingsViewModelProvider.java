/*
 * Builds SecuritySettingsViewModel instances from seven injected providers plus a SavedStateHandle
 * given at call time. The providers are held as raw javax.inject.Provider, so position alone ties
 * each one to a type. get casts provider1 to AuthInteractor, then SettingsInteractor,
 * UserInteractor, AnalyticsTracker, SecuritySettingsReducer, SecuritySettingsStateMapper and
 * finally Workers for provider7. Swapping two providers still compiles but fails at get time.
 */
package ru.brilaro.android.feature.settings_security.presentation;

import app.analytics.AnalyticsTracker;
import app.settings.SettingsInteractor;
import user.UserInteractor;
import androidx.lifecycle.SavedStateHandle;
import ru.brilaro.android.domain.auth.AuthInteractor;
import workers.Workers;

public final class SecuritySettingsViewModelProvider {
    private final javax.inject.Provider provider1;
    private final javax.inject.Provider provider2;
    private final javax.inject.Provider provider3;
    private final javax.inject.Provider provider4;
    private final javax.inject.Provider provider5;
    private final javax.inject.Provider provider6;
    private final javax.inject.Provider provider7;

    /**
     * Stores the seven providers without resolving them; the order must match the casts in get.
     */
    public SecuritySettingsViewModelProvider(javax.inject.Provider provider1, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7) {
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = provider5;
        this.provider6 = provider6;
        this.provider7 = provider7;
    }

    /**
     * Static shortcut for the constructor with identical argument order.
     */
    public static SecuritySettingsViewModelProvider of(javax.inject.Provider provider1, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7) {
        return new SecuritySettingsViewModelProvider(provider1, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * Passes resolved dependencies straight to the view model constructor in the same order, with
     * the SavedStateHandle last.
     */
    public static SecuritySettingsViewModel newInstance(AuthInteractor authInteractor, SettingsInteractor settingsInteractor, UserInteractor userInteractor, AnalyticsTracker analyticsTracker, SecuritySettingsReducer securitySettingsReducer, SecuritySettingsStateMapper securitySettingsStateMapper, Workers workers, SavedStateHandle savedStateHandle) {
        return new SecuritySettingsViewModel(authInteractor, settingsInteractor, userInteractor, analyticsTracker, securitySettingsReducer, securitySettingsStateMapper, workers, savedStateHandle);
    }

    public SecuritySettingsViewModel get(SavedStateHandle savedStateHandle) {
        // Each provider's get is called once per invocation, in order provider1 to provider7. If
        // one throws, the providers after it are not called and no view model is built.
        return SecuritySettingsViewModelProvider.newInstance(((AuthInteractor)this.provider1.get()), ((SettingsInteractor)this.provider2.get()), ((UserInteractor)this.provider3.get()), ((AnalyticsTracker)this.provider4.get()), ((SecuritySettingsReducer)this.provider5.get()), ((SecuritySettingsStateMapper)this.provider6.get()), ((Workers)this.provider7.get()), savedStateHandle);
    }
}
