package ru.brilaro.android.feature.flow_notification.presentation;

import androidx.lifecycle.SavedStateHandle;

import K5.e_2;
import K5.g_2;

/**
 * Adapts the creator to NotificationsFlowViewModel.Factory. Each create call returns a new view
 * model and passes the handle through unchanged.
 */
public final class NotificationsFlowViewModelProviderFactory implements NotificationsFlowViewModel.Factory {
  private final NotificationsFlowViewModelCreator creator;

  NotificationsFlowViewModelProviderFactory(NotificationsFlowViewModelCreator creator) {
    this.creator = creator;
  }

  public static g_2 provide(NotificationsFlowViewModelCreator creator) {
    return e_2.a(new NotificationsFlowViewModelProviderFactory(creator));
  }

  @Override
  public NotificationsFlowViewModel create(SavedStateHandle savedStateHandle) {
    return creator.get(savedStateHandle);
  }
}
