/*
 * Builds AboutAppViewModel from three injected providers plus the SavedStateHandle the caller
 * supplies. AboutAppAssistedFactory calls createViewModel for each new view model.
 */
package ru.brilaro.android.feature.flow_about_app.presentation;

import androidx.lifecycle.SavedStateHandle;

import workers.Workers;

public final class AboutAppViewModelFactory {

    private final javax.inject.Provider navigationProvider;

    private final javax.inject.Provider resourcesProvider;

    private final javax.inject.Provider appInfoProvider;

    public AboutAppViewModelFactory(javax.inject.Provider navigationProvider, javax.inject.Provider resourcesProvider, javax.inject.Provider appInfoProvider) {
        this.navigationProvider = navigationProvider;
        this.resourcesProvider = resourcesProvider;
        this.appInfoProvider = appInfoProvider;
    }

    public static AboutAppViewModelFactory create(javax.inject.Provider navigationProvider, javax.inject.Provider resourcesProvider, javax.inject.Provider appInfoProvider) {
        return new AboutAppViewModelFactory(navigationProvider, resourcesProvider, appInfoProvider);
    }

    public static AboutAppViewModel newInstance(AboutAppReducer aboutAppReducer, AboutAppMapper aboutAppMapper, Workers resources, SavedStateHandle handle) {
        return new AboutAppViewModel(aboutAppReducer, aboutAppMapper, resources, handle);
    }

    public AboutAppViewModel createViewModel(SavedStateHandle handle) {
        // The providers are raw and cast on use: navigationProvider yields the AboutAppReducer,
        // resourcesProvider the AboutAppMapper and appInfoProvider the Workers. Constructor
        // arguments passed in another order therefore fail here with a ClassCastException. Each
        // call resolves all three anew.
        return newInstance(((AboutAppReducer) navigationProvider.get()), ((AboutAppMapper) resourcesProvider.get()), ((Workers) appInfoProvider.get()), handle);
    }
}
