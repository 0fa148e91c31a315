package ru.brilaro.android.feature.settings_notification.presentation;

import K5.e_2;
import K5.g_2;

import androidx.lifecycle.SavedStateHandle;

public final class NotificationSettingsViewModelFactory implements NotificationSettingsViewModel.Factory {
    private final NotificationSettingsViewModelProvider provider;

    /**
     * Package-private constructor. Outside this package the factory comes only from createFactory,
     * typed as g_2.
     */
    NotificationSettingsViewModelFactory(NotificationSettingsViewModelProvider notificationSettingsViewModelProvider) {
        this.provider = notificationSettingsViewModelProvider;
    }

    public static g_2 createFactory(NotificationSettingsViewModelProvider notificationSettingsViewModelProvider) {
        return e_2.a(new NotificationSettingsViewModelFactory(notificationSettingsViewModelProvider));
    }

    /**
     * Delegates to the provider, so every call builds a separate ViewModel.
     */
    @Override // ru.brilaro.android.feature.settings_notification.presentation.NotificationSettingsViewModel.Factory
    public NotificationSettingsViewModel create(SavedStateHandle savedStateHandle) {
        return this.provider.get(savedStateHandle);
    }
}
