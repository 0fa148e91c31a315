/*
 * Adapts a NotificationListViewModelBuilder to the NotificationListViewModel.Factory interface.
 * create(SavedStateHandle) hands the handle to builder.get, which resolves the providers and
 * builds a new ViewModel each time.
 */
package ru.brilaro.android.feature.notification_list.presentation;

import androidx.lifecycle.SavedStateHandle;

public final class NotificationListViewModelFactoryImpl implements NotificationListViewModel.Factory {
  private final NotificationListViewModelBuilder builder;

  NotificationListViewModelFactoryImpl(NotificationListViewModelBuilder builder) {
    this.builder = builder;
  }

  /**
   * Returns the wrapped factory as Provider, built by InstanceFactory.create around a new instance.
   */
  public static dagger.internal.Provider create(NotificationListViewModelBuilder builder) {
    return dagger.internal.InstanceFactory.create(new NotificationListViewModelFactoryImpl(builder));
  }

  @Override
  public NotificationListViewModel create(SavedStateHandle savedStateHandle) {
    // Each call yields a fresh ViewModel, and the handle is passed through unchanged.
    return builder.get(savedStateHandle);
  }
}
