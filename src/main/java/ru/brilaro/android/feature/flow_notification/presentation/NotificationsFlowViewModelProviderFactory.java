/*
 * Adapts NotificationsFlowViewModelCreator to the NotificationsFlowViewModel.Factory interface, so
 * a caller holding only the factory can build view models from a SavedStateHandle.
 */
package ru.brilaro.android.feature.flow_notification.presentation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class NotificationsFlowViewModelProviderFactory implements NotificationsFlowViewModel.Factory {
  private final NotificationsFlowViewModelCreator creator;

  NotificationsFlowViewModelProviderFactory(NotificationsFlowViewModelCreator creator) {
    this.creator = creator;
  }

  /**
   * Wraps a new factory in a Dagger InstanceFactory, which returns that same factory on every get.
   */
  public static Provider provide(NotificationsFlowViewModelCreator creator) {
    return InstanceFactory.create(new NotificationsFlowViewModelProviderFactory(creator));
  }

  @Override
  public NotificationsFlowViewModel create(SavedStateHandle savedStateHandle) {
    return creator.get(savedStateHandle);
  }
}
