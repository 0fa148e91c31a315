/*
 * Implements MainFlowViewModel.Factory by delegating to MainFlowViewModelProvider, so creating a
 * view model takes only a SavedStateHandle.
 */
package ru.brilaro.android.feature.flow_main.presentation;

import androidx.lifecycle.SavedStateHandle;

public final class MainFlowViewModelAssistedFactory implements MainFlowViewModel.Factory {
    private final MainFlowViewModelProvider provider;

    MainFlowViewModelAssistedFactory(MainFlowViewModelProvider provider) {
        this.provider = provider;
    }

    /**
     * Returns a Dagger provider that hands out this single factory instance on every get.
     */
    public static dagger.internal.Provider provide(MainFlowViewModelProvider provider) {
        return dagger.internal.InstanceFactory.create(new MainFlowViewModelAssistedFactory(provider));
    }

    @Override
    public MainFlowViewModel create(SavedStateHandle savedStateHandle) {
        return this.provider.get(savedStateHandle);
    }
}
