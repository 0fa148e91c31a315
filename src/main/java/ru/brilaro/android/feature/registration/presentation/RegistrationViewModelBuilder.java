/*
 * Builds a RegistrationViewModel from seven stored providers and a SavedStateHandle given on each
 * call. The static create and the constructor only keep the providers. get resolves every provider
 * once per call, casts each raw result and hands them, with the handle last, to newInstance, which
 * calls the ViewModel constructor. One builder can therefore produce many ViewModels, each with
 * its own handle.
 */
package ru.brilaro.android.feature.registration.presentation;

import app.analytics.AnalyticsTracker;

import androidx.lifecycle.SavedStateHandle;

import ru.brilaro.android.domain.auth.AuthInteractor;
import ru.brilaro.android.feature.flow_auth.AuthCredentials;
import ru.brilaro.android.feature.registration.RegistrationAnalyticsInput;
import workers.Workers;

// Creates RegistrationViewModel from the injected providers and a SavedStateHandle.
public final class RegistrationViewModelBuilder {
  private final javax.inject.Provider authInteractorProvider;

  /**
   * Supplies the AuthCredentials passed to the ViewModel. It is read each time get runs, not once
   * per builder.
   */
  private final javax.inject.Provider authCredentialsProvider;

  private final javax.inject.Provider analyticsTrackerProvider;

  /**
   * Supplies the RegistrationAnalyticsInput, which goes to the ViewModel alongside the
   * AnalyticsTracker from the previous provider.
   */
  private final javax.inject.Provider analyticsInputProvider;

  private final javax.inject.Provider reducerProvider;

  private final javax.inject.Provider stateMapperProvider;

  private final javax.inject.Provider workersProvider;

  /**
   * Keeps seven providers, among them AuthCredentials and RegistrationAnalyticsInput. None is resolved during
   * construction.
   */
  public RegistrationViewModelBuilder(javax.inject.Provider authInteractorProvider,
      javax.inject.Provider authCredentialsProvider,
      javax.inject.Provider analyticsTrackerProvider,
      javax.inject.Provider analyticsInputProvider,
      javax.inject.Provider reducerProvider, javax.inject.Provider stateMapperProvider,
      javax.inject.Provider workersProvider) {
    this.authInteractorProvider = authInteractorProvider;
    this.authCredentialsProvider = authCredentialsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.analyticsInputProvider = analyticsInputProvider;
    this.reducerProvider = reducerProvider;
    this.stateMapperProvider = stateMapperProvider;
    this.workersProvider = workersProvider;
  }

  public static RegistrationViewModelBuilder create(javax.inject.Provider authInteractorProvider,
      javax.inject.Provider authCredentialsProvider,
      javax.inject.Provider analyticsTrackerProvider,
      javax.inject.Provider analyticsInputProvider,
      javax.inject.Provider reducerProvider, javax.inject.Provider stateMapperProvider,
      javax.inject.Provider workersProvider) {
    return new RegistrationViewModelBuilder(authInteractorProvider, authCredentialsProvider, analyticsTrackerProvider, analyticsInputProvider, reducerProvider, stateMapperProvider, workersProvider);
  }

  /**
   * Forwards its eight arguments to the constructor in this order, without checks. Callers that
   * already hold the dependencies can use it directly instead of get.
   */
  public static RegistrationViewModel newInstance(AuthInteractor authInteractor,
      AuthCredentials authCredentials, AnalyticsTracker analyticsTracker,
      RegistrationAnalyticsInput analyticsInput, RegistrationReducer reducer,
      RegistrationStateMapper stateMapper, Workers workers, SavedStateHandle savedStateHandle) {
    return new RegistrationViewModel(authInteractor, authCredentials, analyticsTracker, analyticsInput, reducer, stateMapper, workers, savedStateHandle);
  }

  /**
   * Providers are called in constructor order, authInteractor first and workers last. Any provider
   * that yields an unexpected type throws ClassCastException at this point.
   */
  public RegistrationViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance((AuthInteractor) authInteractorProvider.get(), (AuthCredentials) authCredentialsProvider.get(), (AnalyticsTracker) analyticsTrackerProvider.get(), (RegistrationAnalyticsInput) analyticsInputProvider.get(), (RegistrationReducer) reducerProvider.get(), (RegistrationStateMapper) stateMapperProvider.get(), (Workers) workersProvider.get(), savedStateHandle);
  }
}
