package ru.brilaro.android.feature.flow_about_app.presentation;

import androidx.lifecycle.SavedStateHandle;

import workers.Workers;

/**
 * navigationProvider yields the reducer, resourcesProvider the mapper, and appInfoProvider the
 * Workers. The casts, not the names, decide.
 */
public final class SyveLinViewModelFactory {

    private final javax.inject.Provider navigationProvider;

    private final javax.inject.Provider resourcesProvider;

    private final javax.inject.Provider appInfoProvider;

    public SyveLinViewModelFactory(javax.inject.Provider navigationProvider, javax.inject.Provider resourcesProvider, javax.inject.Provider appInfoProvider) {
        this.navigationProvider = navigationProvider;
        this.resourcesProvider = resourcesProvider;
        this.appInfoProvider = appInfoProvider;
    }

    public static SyveLinViewModelFactory create(javax.inject.Provider navigationProvider, javax.inject.Provider resourcesProvider, javax.inject.Provider appInfoProvider) {
        return new SyveLinViewModelFactory(navigationProvider, resourcesProvider, appInfoProvider);
    }

    public static SyveLinViewModel newInstance(SyveLinReducer syveLinReducer, SyveLinMapper syveLinMapper, Workers resources, SavedStateHandle handle) {
        return new SyveLinViewModel(syveLinReducer, syveLinMapper, resources, handle);
    }

    public SyveLinViewModel createViewModel(SavedStateHandle handle) {
        // A source of the wrong type throws ClassCastException here. The handle is passed through
        // unchanged.
        return newInstance(((SyveLinReducer) navigationProvider.get()), ((SyveLinMapper) resourcesProvider.get()), ((Workers) appInfoProvider.get()), handle);
    }
}
