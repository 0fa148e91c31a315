package ru.brilaro.android.feature.tag_popular.presentation;

import androidx.lifecycle.SavedStateHandle;

import workers.Workers;

/**
 * Uses no interactors. Only the reducer, mapper and workers come from providers.
 */
public final class PopularTagViewModelCreator {
    private final d6.a_2 reducerProvider;
    private final d6.a_2 mapperProvider;
    private final d6.a_2 workersProvider;

    public PopularTagViewModelCreator(d6.a_2 reducerProvider, d6.a_2 mapperProvider, d6.a_2 workersProvider) {
        this.reducerProvider = reducerProvider;
        this.mapperProvider = mapperProvider;
        this.workersProvider = workersProvider;
    }

    /**
     * Reads the three providers in constructor order on each call. A provider of the wrong type
     * fails here with a ClassCastException.
     */
    public PopularTagViewModel get(SavedStateHandle savedState) {
        return newInstance((PopularTagReducer) this.reducerProvider.get(), (PopularTagMapper) this.mapperProvider.get(), (Workers) this.workersProvider.get(), savedState);
    }

    public static PopularTagViewModelCreator create(d6.a_2 reducerProvider, d6.a_2 mapperProvider, d6.a_2 workersProvider) {
        return new PopularTagViewModelCreator(reducerProvider, mapperProvider, workersProvider);
    }

    /**
     * The order must match the PopularTagViewModel constructor.
     */
    public static PopularTagViewModel newInstance(PopularTagReducer popularTagReducer, PopularTagMapper popularTagMapper, Workers workers, SavedStateHandle savedStateHandle) {
        return new PopularTagViewModel(popularTagReducer, popularTagMapper, workers, savedStateHandle);
    }
}
