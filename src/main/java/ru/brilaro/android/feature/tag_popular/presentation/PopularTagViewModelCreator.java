/*
 * Builds PopularTagViewModel instances from a reducer, a mapper and Workers drawn from providers,
 * plus a SavedStateHandle from the caller. A factory calls get once per view model.
 */
package ru.brilaro.android.feature.tag_popular.presentation;

import androidx.lifecycle.SavedStateHandle;

import workers.Workers;

public final class PopularTagViewModelCreator {
    /**
     * These are raw providers, so get casts each Object result. A mismatched type fails with
     * ClassCastException.
     */
    private final javax.inject.Provider reducerProvider;
    private final javax.inject.Provider mapperProvider;
    private final javax.inject.Provider workersProvider;

    public PopularTagViewModelCreator(javax.inject.Provider reducerProvider, javax.inject.Provider mapperProvider, javax.inject.Provider workersProvider) {
        this.reducerProvider = reducerProvider;
        this.mapperProvider = mapperProvider;
        this.workersProvider = workersProvider;
    }

    /**
     * Each call fetches all three dependencies again, in reducer, mapper, workers order. Whether
     * view models share them depends on each provider's scope.
     */
    public PopularTagViewModel get(SavedStateHandle savedState) {
        return newInstance((PopularTagReducer) this.reducerProvider.get(), (PopularTagMapper) this.mapperProvider.get(), (Workers) this.workersProvider.get(), savedState);
    }

    public static PopularTagViewModelCreator create(javax.inject.Provider reducerProvider, javax.inject.Provider mapperProvider, javax.inject.Provider workersProvider) {
        return new PopularTagViewModelCreator(reducerProvider, mapperProvider, workersProvider);
    }

    public static PopularTagViewModel newInstance(PopularTagReducer popularTagReducer, PopularTagMapper popularTagMapper, Workers workers, SavedStateHandle savedStateHandle) {
        return new PopularTagViewModel(popularTagReducer, popularTagMapper, workers, savedStateHandle);
    }
}
