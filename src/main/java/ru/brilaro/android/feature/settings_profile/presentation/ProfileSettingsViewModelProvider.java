/*
 * Builds ProfileSettingsViewModel instances from seven stored providers plus a SavedStateHandle
 * given on each get. get takes one value from every provider and casts it to the type at the same
 * position in createViewModel. createViewModel then forwards all eight arguments to the view model
 * constructor in the same order. With raw providers, a wrongly typed supplier fails only when get
 * runs, with a ClassCastException.
 */
package ru.brilaro.android.feature.settings_profile.presentation;

import app.analytics.AnalyticsTracker;
import app.settings.SettingsInteractor;
import media.MediaService;
import user.UserInteractor;
import workers.Workers;
import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

public final class ProfileSettingsViewModelProvider {
    private final Provider settingsInteractorProvider;
    private final Provider mediaServiceProvider;
    private final Provider userInteractorProvider;
    private final Provider analyticsTrackerProvider;
    private final Provider profileSettingsReducerProvider;
    private final Provider profileSettingsUiMapperProvider;
    private final Provider workersProvider;

    /**
     * Position decides type: SettingsInteractor, MediaService, UserInteractor, AnalyticsTracker,
     * ProfileSettingsReducer, ProfileSettingsUiMapper, then Workers. So supplier must yield a
     * SettingsInteractor and supplier7 the Workers.
     */
    public ProfileSettingsViewModelProvider(Provider supplier, Provider supplier2, Provider supplier3, Provider supplier4, Provider supplier5, Provider supplier6, Provider supplier7) {
        this.settingsInteractorProvider = supplier;
        this.mediaServiceProvider = supplier2;
        this.userInteractorProvider = supplier3;
        this.analyticsTrackerProvider = supplier4;
        this.profileSettingsReducerProvider = supplier5;
        this.profileSettingsUiMapperProvider = supplier6;
        this.workersProvider = supplier7;
    }

    public static ProfileSettingsViewModelProvider create(Provider supplier, Provider supplier2, Provider supplier3, Provider supplier4, Provider supplier5, Provider supplier6, Provider supplier7) {
        return new ProfileSettingsViewModelProvider(supplier, supplier2, supplier3, supplier4, supplier5, supplier6, supplier7);
    }

    public static ProfileSettingsViewModel createViewModel(SettingsInteractor settingsInteractor, MediaService mediaService, UserInteractor userInteractor, AnalyticsTracker analyticsTracker, ProfileSettingsReducer profileSettingsReducer, ProfileSettingsUiMapper profileSettingsUiMapper, Workers workers, SavedStateHandle savedStateHandle) {
        return new ProfileSettingsViewModel(settingsInteractor, mediaService, userInteractor, analyticsTracker, profileSettingsReducer, profileSettingsUiMapper, workers, savedStateHandle);
    }

    public ProfileSettingsViewModel get(SavedStateHandle savedStateHandle) {
        // Java evaluates the arguments left to right, so the providers are asked in field order,
        // all seven again on every call.
        return createViewModel((SettingsInteractor) this.settingsInteractorProvider.get(), (MediaService) this.mediaServiceProvider.get(), (UserInteractor) this.userInteractorProvider.get(), (AnalyticsTracker) this.analyticsTrackerProvider.get(), (ProfileSettingsReducer) this.profileSettingsReducerProvider.get(), (ProfileSettingsUiMapper) this.profileSettingsUiMapperProvider.get(), (Workers) this.workersProvider.get(), savedStateHandle);
    }
}
