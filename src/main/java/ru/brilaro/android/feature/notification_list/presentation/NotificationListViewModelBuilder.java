/*
 * Stores four providers and builds a NotificationListViewModel from them together with a
 * SavedStateHandle passed on each call. No provider is resolved when the builder is made. Instead,
 * get asks every provider once per call and forwards the cast results, with the handle last, to
 * newInstance.
 */
package ru.brilaro.android.feature.notification_list.presentation;

import androidx.lifecycle.SavedStateHandle;

import notifications.NotificationsService;
import workers.Workers;

// Creates NotificationListViewModel from the injected providers and a SavedStateHandle.
public final class NotificationListViewModelBuilder {
  /**
   * Kept as a raw provider; the cast to NotificationsService happens only in get.
   */
  private final javax.inject.Provider notificationsServiceProvider;

  private final javax.inject.Provider reducerProvider;

  private final javax.inject.Provider mapperProvider;

  private final javax.inject.Provider workersProvider;

  public NotificationListViewModelBuilder(
      javax.inject.Provider notificationsServiceProvider,
      javax.inject.Provider reducerProvider, javax.inject.Provider mapperProvider,
      javax.inject.Provider workersProvider) {
    this.notificationsServiceProvider = notificationsServiceProvider;
    this.reducerProvider = reducerProvider;
    this.mapperProvider = mapperProvider;
    this.workersProvider = workersProvider;
  }

  public static NotificationListViewModelBuilder create(
      javax.inject.Provider notificationsServiceProvider,
      javax.inject.Provider reducerProvider, javax.inject.Provider mapperProvider,
      javax.inject.Provider workersProvider) {
    return new NotificationListViewModelBuilder(notificationsServiceProvider, reducerProvider, mapperProvider, workersProvider);
  }

  /**
   * Calls the constructor directly, without going through the providers.
   */
  public static NotificationListViewModel newInstance(
      NotificationsService notificationsService, NotificationListReducer reducer,
      NotificationListMapper mapper, Workers workers, SavedStateHandle savedStateHandle) {
    return new NotificationListViewModel(notificationsService, reducer, mapper, workers, savedStateHandle);
  }

  /**
   * Providers are read in constructor order: service, reducer, mapper, workers. A provider that
   * returns an unexpected type makes this call throw ClassCastException.
   */
  public NotificationListViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance((NotificationsService) notificationsServiceProvider.get(), (NotificationListReducer) reducerProvider.get(), (NotificationListMapper) mapperProvider.get(), (Workers) workersProvider.get(), savedStateHandle);
  }
}
