/*
 * Adapts MainViewModelProvider to the MainViewModel.Factory interface: factory wraps a single new
 * instance in a Dagger InstanceFactory, and each create call builds a new MainViewModel for the
 * given SavedStateHandle.
 */
package ru.brilaro.android.feature.main.presentation;

import androidx.lifecycle.SavedStateHandle;

public final class MainViewModelFactoryImpl implements MainViewModel.Factory {
    private final MainViewModelProvider provider;

    MainViewModelFactoryImpl(MainViewModelProvider provider) {
        this.provider = provider;
    }

    public static dagger.internal.Provider factory(MainViewModelProvider provider) {
        return dagger.internal.InstanceFactory.create(new MainViewModelFactoryImpl(provider));
    }

    @Override
    public MainViewModel create(SavedStateHandle handle) {
        return provider.get(handle);
    }
}
