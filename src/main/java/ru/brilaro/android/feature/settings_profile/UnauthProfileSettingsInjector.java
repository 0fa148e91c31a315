/*
 * Sets, from outside the fragment, the two fields an UnauthProfileSettingsFragment needs: its
 * router and its viewModelFactory, one field per static method.
 */
package ru.brilaro.android.feature.settings_profile;

import profilerouter.SettingsProfileRouter;
import ru.brilaro.android.feature.settings_profile.presentation.ProfileSettingsViewModel;

/**
 * Takes the same ProfileSettingsViewModel.ProfileSettingsViewModelFactory type as ProfileSettingsInjector. Fields are
 * written directly, without null checks.
 */
public abstract class UnauthProfileSettingsInjector {
    /**
     * This is independent of injectViewModelFactory. Calling either one first, or either one
     * twice, changes only its own field, and the later call wins.
     */
    public static void injectRouter(UnauthProfileSettingsFragment unauthProfileSettingsFragment, SettingsProfileRouter settingsProfileRouter) {
        unauthProfileSettingsFragment.router = settingsProfileRouter;
    }

    public static void injectViewModelFactory(UnauthProfileSettingsFragment unauthProfileSettingsFragment, ProfileSettingsViewModel.ProfileSettingsViewModelFactory profileSettingsViewModelFactory) {
        unauthProfileSettingsFragment.viewModelFactory = profileSettingsViewModelFactory;
    }
}
