package ru.brilaro.android.feature.settings_profile.presentation;

import K5.e_2;
import K5.g_2;

import androidx.lifecycle.SavedStateHandle;

public final class ProfileSettingsViewModelFactory implements ProfileSettingsViewModel.Factory {
    private final ProfileSettingsViewModelProvider provider;

    /**
     * Package-private. Code elsewhere gets the factory through createFactory, whose result is
     * typed g_2.
     */
    ProfileSettingsViewModelFactory(ProfileSettingsViewModelProvider profileSettingsViewModelProvider) {
        this.provider = profileSettingsViewModelProvider;
    }

    public static g_2 createFactory(ProfileSettingsViewModelProvider profileSettingsViewModelProvider) {
        return e_2.a(new ProfileSettingsViewModelFactory(profileSettingsViewModelProvider));
    }

    /**
     * One new ViewModel per call, built by the provider.
     */
    @Override // ru.brilaro.android.feature.settings_profile.presentation.ProfileSettingsViewModel.Factory
    public ProfileSettingsViewModel create(SavedStateHandle savedStateHandle) {
        return this.provider.get(savedStateHandle);
    }
}
