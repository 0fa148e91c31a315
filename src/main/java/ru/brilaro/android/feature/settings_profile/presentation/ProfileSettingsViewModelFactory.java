/*
 * Implements ProfileSettingsViewModel.ProfileSettingsViewModelFactory by handing each
 * SavedStateHandle to a ProfileSettingsViewModelProvider, which adds the seven other dependencies
 * and constructs the view model.
 */
package ru.brilaro.android.feature.settings_profile.presentation;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import androidx.lifecycle.SavedStateHandle;

public final class ProfileSettingsViewModelFactory implements ProfileSettingsViewModel.ProfileSettingsViewModelFactory {
    private final ProfileSettingsViewModelProvider provider;

    /**
     * Package-private. Code elsewhere gets the factory through createFactory, whose result is
     * typed Provider.
     */
    ProfileSettingsViewModelFactory(ProfileSettingsViewModelProvider profileSettingsViewModelProvider) {
        this.provider = profileSettingsViewModelProvider;
    }

    public static Provider createFactory(ProfileSettingsViewModelProvider profileSettingsViewModelProvider) {
        // The returned InstanceFactory gives back this one factory object on every get, so all
        // users of the Provider share it.
        return InstanceFactory.create(new ProfileSettingsViewModelFactory(profileSettingsViewModelProvider));
    }

    @Override // ru.brilaro.android.feature.settings_profile.presentation.ProfileSettingsViewModel.ProfileSettingsViewModelFactory
    public ProfileSettingsViewModel create(SavedStateHandle savedStateHandle) {
        // A new ProfileSettingsViewModel is built on each call, and the handle is passed on
        // unchanged.
        return this.provider.get(savedStateHandle);
    }
}
