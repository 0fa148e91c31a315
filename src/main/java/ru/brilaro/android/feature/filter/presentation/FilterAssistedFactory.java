package ru.brilaro.android.feature.filter.presentation;

import dagger.internal.Provider;

import androidx.lifecycle.SavedStateHandle;

public final class FilterAssistedFactory implements FilterViewModel.Factory {

    private final FilterViewModelFactory factory;

    FilterAssistedFactory(FilterViewModelFactory factory) {
        this.factory = factory;
    }

    /**
     * Wraps a new instance with InstanceFactory.create, so callers hold it only as a Provider.
     */
    public static Provider create(FilterViewModelFactory factory) {
        return dagger.internal.InstanceFactory.create(new FilterAssistedFactory(factory));
    }

    @Override
    public FilterViewModel create(SavedStateHandle handle) {
        return factory.createViewModel(handle);
    }
}
