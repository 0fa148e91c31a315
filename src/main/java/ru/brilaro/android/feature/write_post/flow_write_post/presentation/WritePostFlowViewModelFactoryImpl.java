package ru.brilaro.android.feature.write_post.flow_write_post.presentation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Provider;
import dagger.internal.InstanceFactory;

public final class WritePostFlowViewModelFactoryImpl implements WritePostFlowViewModel.Factory {
    private final WritePostFlowViewModelProvider provider;

    WritePostFlowViewModelFactoryImpl(WritePostFlowViewModelProvider provider) {
        this.provider = provider;
    }

    public static Provider create(WritePostFlowViewModelProvider provider) {
        return InstanceFactory.create(new WritePostFlowViewModelFactoryImpl(provider));
    }

    /**
     * Every call builds a fresh view model through the provider, and this factory holds no
     * instance itself.
     */
    @Override
    public WritePostFlowViewModel create(SavedStateHandle handle) {
        return provider.get(handle);
    }
}
