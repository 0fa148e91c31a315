package ru.brilaro.android.feature.ignore_settings.presentation;

import K5.g_2;

import androidx.lifecycle.SavedStateHandle;

import K5.e_2;

/**
 * Adapts the provider to IgnoreSettingsViewModel.ViewModelFactory; the provider is its only state.
 */
public final class IgnoreSettingsViewModelFactoryImpl
        implements IgnoreSettingsViewModel.ViewModelFactory {

    private final IgnoreSettingsViewModelProvider provider;

    IgnoreSettingsViewModelFactoryImpl(IgnoreSettingsViewModelProvider provider) {
        this.provider = provider;
    }

    public static g_2 createFactoryProvider(IgnoreSettingsViewModelProvider provider) {
        return e_2.a(new IgnoreSettingsViewModelFactoryImpl(provider));
    }

    /**
     * Delegates every call, so repeated calls return separate view models.
     */
    @Override
    public IgnoreSettingsViewModel create(SavedStateHandle savedState) {
        return provider.get(savedState);
    }
}
