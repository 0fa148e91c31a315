/*
 * Adapts DuplicatesViewModelProvider to the DuplicatesViewModel.Factory interface: create passes
 * the caller's SavedStateHandle straight to the provider's get, which builds a new view model.
 */
package ru.brilaro.android.feature.write_post.duplicates.presentation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Provider;
import dagger.internal.InstanceFactory;

public final class DuplicatesViewModelFactoryImpl implements DuplicatesViewModel.Factory {
    private final DuplicatesViewModelProvider provider;

    DuplicatesViewModelFactoryImpl(DuplicatesViewModelProvider provider) {
        this.provider = provider;
    }

    /**
     * Wraps one new factory in a Dagger InstanceFactory, so the returned Provider yields that same
     * factory each time.
     */
    public static Provider create(DuplicatesViewModelProvider provider) {
        return InstanceFactory.create(new DuplicatesViewModelFactoryImpl(provider));
    }

    @Override
    public DuplicatesViewModel create(SavedStateHandle handle) {
        return provider.get(handle);
    }
}
