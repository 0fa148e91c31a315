package ru.brilaro.android.feature.registration.presentation;

import app.analytics.AnalyticsTracker;

import androidx.lifecycle.SavedStateHandle;

import ru.brilaro.android.domain.auth.AuthInteractor;
import ru.brilaro.android.feature.flow_auth.AuthCredentials;
import ru.brilaro.android.feature.registration.AnalyticsInput;
import workers.Workers;

// Creates RegistrationViewModel from the injected providers and a SavedStateHandle.
public final class RegistrationViewModelBuilder {
  private final d6.a_2 authInteractorProvider;

  private final d6.a_2 authCredentialsProvider;

  private final d6.a_2 analyticsTrackerProvider;

  private final d6.a_2 analyticsInputProvider;

  private final d6.a_2 reducerProvider;

  private final d6.a_2 stateMapperProvider;

  private final d6.a_2 workersProvider;

  /**
   * Keeps seven providers, among them AuthCredentials and AnalyticsInput. None is resolved during
   * construction.
   */
  public RegistrationViewModelBuilder(d6.a_2 authInteractorProvider,
      d6.a_2 authCredentialsProvider,
      d6.a_2 analyticsTrackerProvider,
      d6.a_2 analyticsInputProvider,
      d6.a_2 reducerProvider, d6.a_2 stateMapperProvider,
      d6.a_2 workersProvider) {
    this.authInteractorProvider = authInteractorProvider;
    this.authCredentialsProvider = authCredentialsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.analyticsInputProvider = analyticsInputProvider;
    this.reducerProvider = reducerProvider;
    this.stateMapperProvider = stateMapperProvider;
    this.workersProvider = workersProvider;
  }

  public static RegistrationViewModelBuilder create(d6.a_2 authInteractorProvider,
      d6.a_2 authCredentialsProvider,
      d6.a_2 analyticsTrackerProvider,
      d6.a_2 analyticsInputProvider,
      d6.a_2 reducerProvider, d6.a_2 stateMapperProvider,
      d6.a_2 workersProvider) {
    return new RegistrationViewModelBuilder(authInteractorProvider, authCredentialsProvider, analyticsTrackerProvider, analyticsInputProvider, reducerProvider, stateMapperProvider, workersProvider);
  }

  /**
   * Parameter order is fixed by the RegistrationViewModel constructor call below. create and get
   * must pass arguments in this same order.
   */
  public static RegistrationViewModel newInstance(AuthInteractor authInteractor,
      AuthCredentials authCredentials, AnalyticsTracker analyticsTracker,
      AnalyticsInput analyticsInput, RegistrationReducer reducer,
      RegistrationStateMapper stateMapper, Workers workers, SavedStateHandle savedStateHandle) {
    return new RegistrationViewModel(authInteractor, authCredentials, analyticsTracker, analyticsInput, reducer, stateMapper, workers, savedStateHandle);
  }

  /**
   * All seven providers are read on each call, in field order, before the caller's
   * SavedStateHandle is added. Credentials and analytics input are therefore taken fresh per view
   * model. A wrongly typed provider result throws ClassCastException.
   */
  public RegistrationViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance((AuthInteractor) authInteractorProvider.get(), (AuthCredentials) authCredentialsProvider.get(), (AnalyticsTracker) analyticsTrackerProvider.get(), (AnalyticsInput) analyticsInputProvider.get(), (RegistrationReducer) reducerProvider.get(), (RegistrationStateMapper) stateMapperProvider.get(), (Workers) workersProvider.get(), savedStateHandle);
  }
}
