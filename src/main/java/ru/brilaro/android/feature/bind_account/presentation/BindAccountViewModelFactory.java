/*
 * Builds a BindAccountViewModel by calling get() on seven injected javax.inject.Provider fields at
 * the moment createViewModel runs, then passing those results and the caller's SavedStateHandle to
 * the view-model constructor through newInstance. The providers are raw types, so createViewModel
 * casts each result to the type newInstance expects. A provider bound to the wrong type compiles
 * fine and fails with ClassCastException only when a view model is built.
 */
package ru.brilaro.android.feature.bind_account.presentation;

import app.analytics.AnalyticsTracker;

import androidx.lifecycle.SavedStateHandle;

import ru.brilaro.android.domain.auth.AuthInteractor;
import ru.brilaro.android.feature.bind_account.BindAccountInputData;
import ru.brilaro.android.feature.flow_auth.AuthCredentials;

import workers.Workers;

public final class BindAccountViewModelFactory {

  private final javax.inject.Provider authProvider;

  private final javax.inject.Provider flowAuthProvider;

  private final javax.inject.Provider navigationProvider;

  private final javax.inject.Provider bindAccountProvider;

  private final javax.inject.Provider ignoreProvider;

  private final javax.inject.Provider errorHandlerProvider;

  private final javax.inject.Provider resourcesProvider;

  /**
   * Stores the providers without calling them. Argument order decides which provider feeds which
   * parameter, and because all seven share one raw type, swapping two arguments still compiles.
   */
  public BindAccountViewModelFactory(javax.inject.Provider authProvider,
      javax.inject.Provider flowAuthProvider, javax.inject.Provider navigationProvider,
      javax.inject.Provider bindAccountProvider,
      javax.inject.Provider ignoreProvider, javax.inject.Provider errorHandlerProvider,
      javax.inject.Provider resourcesProvider) {
    this.authProvider = authProvider;
    this.flowAuthProvider = flowAuthProvider;
    this.navigationProvider = navigationProvider;
    this.bindAccountProvider = bindAccountProvider;
    this.ignoreProvider = ignoreProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static BindAccountViewModelFactory create(javax.inject.Provider authProvider,
      javax.inject.Provider flowAuthProvider,
      javax.inject.Provider navigationProvider, javax.inject.Provider bindAccountProvider,
      javax.inject.Provider ignoreProvider, javax.inject.Provider errorHandlerProvider,
      javax.inject.Provider resourcesProvider) {
    return new BindAccountViewModelFactory(authProvider, flowAuthProvider, navigationProvider, bindAccountProvider, ignoreProvider, errorHandlerProvider, resourcesProvider);
  }

  /**
   * The static form takes already-resolved values, so a view model can be built without any
   * providers. Parameter order mirrors the BindAccountViewModel constructor exactly.
   */
  public static BindAccountViewModel newInstance(AuthInteractor authInteractor,
      AuthCredentials authCredentials, AnalyticsTracker analyticsTracker,
      BindAccountInputData bindAccountInputData, BindAccountReducer bindAccountReducer,
      BindAccountStateMapper bindAccountStateMapper, Workers resources, SavedStateHandle handle) {
    return new BindAccountViewModel(authInteractor, authCredentials, analyticsTracker, bindAccountInputData, bindAccountReducer, bindAccountStateMapper, resources, handle);
  }

  public BindAccountViewModel createViewModel(SavedStateHandle handle) {
    // navigationProvider supplies the AnalyticsTracker, ignoreProvider the reducer,
    // errorHandlerProvider the state mapper and resourcesProvider the Workers. Every get() runs
    // here, once per created view model.
    return newInstance(((AuthInteractor) authProvider.get()), ((AuthCredentials) flowAuthProvider.get()), ((AnalyticsTracker) navigationProvider.get()), ((BindAccountInputData) bindAccountProvider.get()), ((BindAccountReducer) ignoreProvider.get()), ((BindAccountStateMapper) errorHandlerProvider.get()), ((Workers) resourcesProvider.get()), handle);
  }
}
