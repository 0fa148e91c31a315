package ru.brilaro.android.feature.flow_community.presentation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Provider;
import dagger.internal.InstanceFactory;

public final class MineVikViewModelFactory implements MineVikViewModel.Factory {
    private final MineVikViewModelProvider provider;

    MineVikViewModelFactory(MineVikViewModelProvider provider) {
        this.provider = provider;
    }

    public static Provider create(MineVikViewModelProvider provider) {
        return InstanceFactory.create(new MineVikViewModelFactory(provider));
    }

    /**
     * Pure delegation: each call yields a new MineVikViewModel bound to the given handle, so
     * callers must not expect the same instance back.
     */
    @Override
    public MineVikViewModel create(SavedStateHandle savedStateHandle) {
        return provider.get(savedStateHandle);
    }
}
