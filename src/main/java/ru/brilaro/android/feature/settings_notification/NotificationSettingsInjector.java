/*
 * Sets the router and viewModelFactory fields of a NotificationSettingsFragment from outside the
 * fragment. Each static method writes one field directly, so call order is free and a null
 * argument is stored as is.
 */
package ru.brilaro.android.feature.settings_notification;

import app.presentation.contracts.FlowRouter;
import ru.brilaro.android.feature.settings_notification.presentation.NotificationSettingsViewModel;

public abstract class NotificationSettingsInjector {
    public static void injectRouter(NotificationSettingsFragment notificationSettingsFragment, FlowRouter router) {
        notificationSettingsFragment.router = router;
    }

    public static void injectViewModelFactory(NotificationSettingsFragment notificationSettingsFragment, NotificationSettingsViewModel.Factory factory) {
        notificationSettingsFragment.viewModelFactory = factory;
    }
}
