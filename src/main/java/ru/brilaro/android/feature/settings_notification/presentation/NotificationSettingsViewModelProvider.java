package ru.brilaro.android.feature.settings_notification.presentation;

import notifications.NotificationsService;
import workers.Workers;
import d6.a_2;

import androidx.lifecycle.SavedStateHandle;

/**
 * Suppliers are queried afresh on each get(), so this class holds no dependency instance itself.
 */
public final class NotificationSettingsViewModelProvider {
    private final a_2 notificationsServiceProvider;
    private final a_2 settingsReducerProvider;
    private final a_2 settingsViewStateMapperProvider;
    private final a_2 workersProvider;

    /**
     * Order is fixed: NotificationsService, SettingsReducer, SettingsViewStateMapper, Workers.
     * This must match the casts in get().
     */
    public NotificationSettingsViewModelProvider(a_2 supplier, a_2 supplier2, a_2 supplier3, a_2 supplier4) {
        this.notificationsServiceProvider = supplier;
        this.settingsReducerProvider = supplier2;
        this.settingsViewStateMapperProvider = supplier3;
        this.workersProvider = supplier4;
    }

    public static NotificationSettingsViewModelProvider create(a_2 supplier, a_2 supplier2, a_2 supplier3, a_2 supplier4) {
        return new NotificationSettingsViewModelProvider(supplier, supplier2, supplier3, supplier4);
    }

    public static NotificationSettingsViewModel createViewModel(NotificationsService notificationsService, SettingsReducer settingsReducer, SettingsViewStateMapper settingsViewStateMapper, Workers workers, SavedStateHandle savedStateHandle) {
        return new NotificationSettingsViewModel(notificationsService, settingsReducer, settingsViewStateMapper, workers, savedStateHandle);
    }

    /**
     * A supplier in the wrong slot throws a ClassCastException here. The handle is passed straight
     * through from the caller.
     */
    public NotificationSettingsViewModel get(SavedStateHandle savedStateHandle) {
        return createViewModel((NotificationsService) this.notificationsServiceProvider.get(), (SettingsReducer) this.settingsReducerProvider.get(), (SettingsViewStateMapper) this.settingsViewStateMapperProvider.get(), (Workers) this.workersProvider.get(), savedStateHandle);
    }
}
