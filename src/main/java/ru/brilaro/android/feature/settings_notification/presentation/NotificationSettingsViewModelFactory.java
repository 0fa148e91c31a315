/*
 * Turns a NotificationSettingsViewModelProvider into a NotificationSettingsViewModel.Factory.
 * create takes only a SavedStateHandle, and the provider supplies the service, reducer, mapper and
 * workers.
 */
package ru.brilaro.android.feature.settings_notification.presentation;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import androidx.lifecycle.SavedStateHandle;

public final class NotificationSettingsViewModelFactory implements NotificationSettingsViewModel.Factory {
    private final NotificationSettingsViewModelProvider provider;

    /**
     * Package-private constructor. Outside this package the factory comes only from createFactory,
     * typed as Provider.
     */
    NotificationSettingsViewModelFactory(NotificationSettingsViewModelProvider notificationSettingsViewModelProvider) {
        this.provider = notificationSettingsViewModelProvider;
    }

    public static Provider createFactory(NotificationSettingsViewModelProvider notificationSettingsViewModelProvider) {
        // Wraps one new factory in InstanceFactory, so every get on the returned Provider yields
        // that one object.
        return InstanceFactory.create(new NotificationSettingsViewModelFactory(notificationSettingsViewModelProvider));
    }

    @Override // ru.brilaro.android.feature.settings_notification.presentation.NotificationSettingsViewModel.Factory
    public NotificationSettingsViewModel create(SavedStateHandle savedStateHandle) {
        // Each call builds a separate view model; nothing is kept between calls.
        return this.provider.get(savedStateHandle);
    }
}
