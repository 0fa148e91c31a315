/*
 * Creates FilterViewModel instances by calling get() on four raw providers and casting each result
 * to the type newInstance takes. The caller's SavedStateHandle is passed through unchanged. A
 * provider bound to the wrong type fails with ClassCastException only at creation time.
 */
package ru.brilaro.android.feature.filter.presentation;

import androidx.lifecycle.SavedStateHandle;

import ru.brilaro.android.feature.filter.FilterInputData;

import workers.Workers;

public final class FilterViewModelFactory {

    private final javax.inject.Provider filterProvider;

    private final javax.inject.Provider resourcesProvider;

    private final javax.inject.Provider ignoreProvider;

    private final javax.inject.Provider resourcesProvider2;

    public FilterViewModelFactory(javax.inject.Provider filterProvider, javax.inject.Provider resourcesProvider, javax.inject.Provider ignoreProvider, javax.inject.Provider resourcesProvider2) {
        this.filterProvider = filterProvider;
        this.resourcesProvider = resourcesProvider;
        this.ignoreProvider = ignoreProvider;
        this.resourcesProvider2 = resourcesProvider2;
    }

    public static FilterViewModelFactory create(javax.inject.Provider filterProvider, javax.inject.Provider resourcesProvider, javax.inject.Provider ignoreProvider, javax.inject.Provider resourcesProvider2) {
        return new FilterViewModelFactory(filterProvider, resourcesProvider, ignoreProvider, resourcesProvider2);
    }

    public static FilterViewModel newInstance(FilterInputData filter, FilterReducer filterReducer, FilterPresentationMapper filterPresentationMapper, Workers resources, SavedStateHandle handle) {
        return new FilterViewModel(filter, filterReducer, filterPresentationMapper, resources, handle);
    }

    public FilterViewModel createViewModel(SavedStateHandle handle) {
        // resourcesProvider supplies the FilterReducer, ignoreProvider the
        // FilterPresentationMapper and resourcesProvider2 the Workers. Each get() runs once per
        // created view model.
        return newInstance(((FilterInputData) filterProvider.get()), ((FilterReducer) resourcesProvider.get()), ((FilterPresentationMapper) ignoreProvider.get()), ((Workers) resourcesProvider2.get()), handle);
    }
}
