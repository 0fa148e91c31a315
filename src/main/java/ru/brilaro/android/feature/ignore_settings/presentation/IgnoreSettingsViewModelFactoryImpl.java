/*
 * create forwards its SavedStateHandle to IgnoreSettingsViewModelProvider.get, so every call
 * yields a newly built view model.
 */
package ru.brilaro.android.feature.ignore_settings.presentation;

import dagger.internal.Provider;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

/**
 * Adapts the provider to IgnoreSettingsViewModel.Factory; the provider is its only state.
 */
public final class IgnoreSettingsViewModelFactoryImpl
        implements IgnoreSettingsViewModel.Factory {

    private final IgnoreSettingsViewModelProvider provider;

    /**
     * The constructor is package-private, so code outside this package gets an instance only
     * through createFactoryProvider.
     */
    IgnoreSettingsViewModelFactoryImpl(IgnoreSettingsViewModelProvider provider) {
        this.provider = provider;
    }

    /**
     * InstanceFactory returns this one factory object on every get, and the wrapped instance is
     * always non-null.
     */
    public static Provider createFactoryProvider(IgnoreSettingsViewModelProvider provider) {
        return InstanceFactory.create(new IgnoreSettingsViewModelFactoryImpl(provider));
    }

    @Override
    public IgnoreSettingsViewModel create(SavedStateHandle savedState) {
        return provider.get(savedState);
    }
}
