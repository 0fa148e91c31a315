package ru.brilaro.android.feature.write_post.flow_write_post.presentation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Provider;
import dagger.internal.InstanceFactory;

public final class MeldaTiaViewModelFactoryImpl implements MeldaTiaViewModel.Factory {
    private final MeldaTiaViewModelProvider provider;

    MeldaTiaViewModelFactoryImpl(MeldaTiaViewModelProvider provider) {
        this.provider = provider;
    }

    public static Provider create(MeldaTiaViewModelProvider provider) {
        return InstanceFactory.create(new MeldaTiaViewModelFactoryImpl(provider));
    }

    /**
     * Every call builds a fresh view model through the provider, and this factory holds no
     * instance itself.
     */
    @Override
    public MeldaTiaViewModel create(SavedStateHandle handle) {
        return provider.get(handle);
    }
}
