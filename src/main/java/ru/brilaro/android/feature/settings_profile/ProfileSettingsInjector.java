/*
 * Writes a SettingsProfileRouter and a ProfileSettingsViewModelFactory into the router and
 * viewModelFactory fields of a ProfileSettingsFragment. Each method sets one field and checks
 * nothing, so a repeat call replaces the earlier value.
 */
package ru.brilaro.android.feature.settings_profile;

import profilerouter.SettingsProfileRouter;
import ru.brilaro.android.feature.settings_profile.presentation.ProfileSettingsViewModel;

public abstract class ProfileSettingsInjector {
    public static void injectRouter(ProfileSettingsFragment profileSettingsFragment, SettingsProfileRouter settingsProfileRouter) {
        profileSettingsFragment.router = settingsProfileRouter;
    }

    public static void injectViewModelFactory(ProfileSettingsFragment profileSettingsFragment, ProfileSettingsViewModel.ProfileSettingsViewModelFactory profileSettingsViewModelFactory) {
        profileSettingsFragment.viewModelFactory = profileSettingsViewModelFactory;
    }
}
