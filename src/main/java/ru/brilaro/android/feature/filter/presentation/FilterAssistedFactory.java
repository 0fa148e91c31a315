package ru.brilaro.android.feature.filter.presentation;

import K5.g_2;

import androidx.lifecycle.SavedStateHandle;

public final class FilterAssistedFactory implements FilterViewModel.Factory {

    private final FilterViewModelFactory factory;

    FilterAssistedFactory(FilterViewModelFactory factory) {
        this.factory = factory;
    }

    /**
     * Wraps a new instance with K5.e_2.a, so callers hold it only as a g_2.
     */
    public static g_2 create(FilterViewModelFactory factory) {
        return K5.e_2.a(new FilterAssistedFactory(factory));
    }

    @Override
    public FilterViewModel create(SavedStateHandle handle) {
        return factory.createViewModel(handle);
    }
}
