/*
 * Lets code that holds only a SavedStateHandle obtain a SecuritySettingsViewModel by delegating to
 * a SecuritySettingsViewModelProvider, which supplies all the other constructor arguments.
 */
package ru.brilaro.android.feature.settings_security.presentation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class SecuritySettingsViewModelFactory implements SecuritySettingsViewModel.ViewModelFactory {
    private final SecuritySettingsViewModelProvider provider;

    /**
     * Returns a Dagger provider that always yields this single factory instance, so every consumer
     * shares one factory.
     */
    public static Provider provide(SecuritySettingsViewModelProvider provider) {
        return InstanceFactory.create(new SecuritySettingsViewModelFactory(provider));
    }

    SecuritySettingsViewModelFactory(SecuritySettingsViewModelProvider provider) {
        this.provider = provider;
    }

    @Override
    public SecuritySettingsViewModel create(SavedStateHandle savedStateHandle) {
        // Produces a fresh view model per call.
        return this.provider.get(savedStateHandle);
    }
}
