/*
 * Adapts IgnoreFlowViewModelProvider to the IgnoreFlowViewModel.Factory interface, so a caller
 * holding only a SavedStateHandle gets a view model whose other dependencies come from the
 * provider.
 */
package ru.brilaro.android.feature.flow_ignore.presentation;

import androidx.lifecycle.SavedStateHandle;

public final class IgnoreFlowViewModelAssistedFactory implements IgnoreFlowViewModel.Factory {
    private final IgnoreFlowViewModelProvider provider;

    IgnoreFlowViewModelAssistedFactory(IgnoreFlowViewModelProvider provider) {
        this.provider = provider;
    }

    /**
     * Wraps one factory instance in a Dagger InstanceFactory, so every get on the result returns
     * that same factory.
     */
    public static dagger.internal.Provider provide(IgnoreFlowViewModelProvider provider) {
        return dagger.internal.InstanceFactory.create(new IgnoreFlowViewModelAssistedFactory(provider));
    }

    @Override
    public IgnoreFlowViewModel create(SavedStateHandle savedStateHandle) {
        return this.provider.get(savedStateHandle);
    }
}
