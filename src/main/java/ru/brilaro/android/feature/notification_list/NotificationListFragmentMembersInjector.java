/*
 * Static helpers that assign the FlowRouter and the NotificationListViewModel factory directly to
 * a NotificationListFragment's fields; nothing is checked, so the values, nulls included, are
 * stored as given.
 */
package ru.brilaro.android.feature.notification_list;

import notificationsrouter.FlowRouter;
import ru.brilaro.android.feature.notification_list.presentation.NotificationListViewModel;

// Sets the injected fields of NotificationListFragment.
public abstract class NotificationListFragmentMembersInjector {
  public static void injectRouter(NotificationListFragment instance, FlowRouter router) {
    instance.router = router;
  }

  public static void injectViewModelFactory(NotificationListFragment instance,
      NotificationListViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
