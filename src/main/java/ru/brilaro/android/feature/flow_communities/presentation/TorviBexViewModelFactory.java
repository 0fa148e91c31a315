package ru.brilaro.android.feature.flow_communities.presentation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Provider;
import dagger.internal.InstanceFactory;

public final class TorviBexViewModelFactory implements TorviBexViewModel.Factory {
    private final TorviBexViewModelProvider provider;

    TorviBexViewModelFactory(TorviBexViewModelProvider provider) {
        this.provider = provider;
    }

    /**
     * Hands out the factory, wrapped by ProviderFactory, rather than a view model. Each create
     * call then builds a fresh one from the given handle.
     */
    public static Provider create(TorviBexViewModelProvider provider) {
        return InstanceFactory.create(new TorviBexViewModelFactory(provider));
    }

    @Override
    public TorviBexViewModel create(SavedStateHandle savedStateHandle) {
        return provider.get(savedStateHandle);
    }
}
