/*
 * Builds MainViewModel instances from six raw javax.inject providers plus a SavedStateHandle
 * supplied at call time. Each get call pulls one value from every provider, casts it to the
 * constructor's parameter type and passes everything through newInstance. Because the providers
 * are raw, a wrong binding only shows up as a ClassCastException inside get.
 */
package ru.brilaro.android.feature.main.presentation;

import androidx.lifecycle.SavedStateHandle;

import ru.brilaro.android.domain.auth.AuthInteractor;
import ru.brilaro.android.feature.main.MainInputData;
import user.UserInteractor;
import workers.Workers;

public final class MainViewModelProvider {
    private final javax.inject.Provider authProvider;
    /**
     * Several names differ from what get casts them to: flowAuthProvider yields UserInteractor,
     * routerProvider yields MainInputData, mainNavigationProvider yields MainReducer, and
     * settingsProvider yields MainMapper.
     */
    private final javax.inject.Provider flowAuthProvider;
    private final javax.inject.Provider routerProvider;
    private final javax.inject.Provider mainNavigationProvider;
    private final javax.inject.Provider settingsProvider;
    private final javax.inject.Provider sharedProvider;

    public MainViewModelProvider(javax.inject.Provider authProvider, javax.inject.Provider flowAuthProvider, javax.inject.Provider routerProvider, javax.inject.Provider mainNavigationProvider, javax.inject.Provider settingsProvider, javax.inject.Provider sharedProvider) {
        this.authProvider = authProvider;
        this.flowAuthProvider = flowAuthProvider;
        this.routerProvider = routerProvider;
        this.mainNavigationProvider = mainNavigationProvider;
        this.settingsProvider = settingsProvider;
        this.sharedProvider = sharedProvider;
    }

    public static MainViewModelProvider create(javax.inject.Provider authProvider, javax.inject.Provider flowAuthProvider, javax.inject.Provider routerProvider, javax.inject.Provider mainNavigationProvider, javax.inject.Provider settingsProvider, javax.inject.Provider sharedProvider) {
        return new MainViewModelProvider(authProvider, flowAuthProvider, routerProvider, mainNavigationProvider, settingsProvider, sharedProvider);
    }

    /**
     * Here the parameter named mainNavigationProvider is the MainReducer and settings is the
     * MainMapper; their order must match the MainViewModel constructor.
     */
    public static MainViewModel newInstance(AuthInteractor authInteractor, UserInteractor userInteractor, MainInputData mainInputData, MainReducer mainNavigationProvider, MainMapper settings, Workers shared, SavedStateHandle handle) {
        return new MainViewModel(authInteractor, userInteractor, mainInputData, mainNavigationProvider, settings, shared, handle);
    }

    /**
     * Gets one value from each provider per call, so every view model receives whatever instance
     * each provider returns at that moment.
     */
    public MainViewModel get(SavedStateHandle handle) {
        return newInstance((AuthInteractor) authProvider.get(), (UserInteractor) flowAuthProvider.get(), (MainInputData) routerProvider.get(), (MainReducer) mainNavigationProvider.get(), (MainMapper) settingsProvider.get(), (Workers) sharedProvider.get(), handle);
    }
}
