/*
 * Builds NotificationSettingsViewModel instances from four stored providers and a SavedStateHandle
 * passed to each get. get pulls one value per provider and casts them, in order, to
 * NotificationsService, SettingsReducer, SettingsViewStateMapper and Workers. It then forwards
 * them to createViewModel, which calls the constructor with the same argument order.
 */
package ru.brilaro.android.feature.settings_notification.presentation;

import notifications.NotificationsService;
import workers.Workers;
import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

public final class NotificationSettingsViewModelProvider {
    private final Provider notificationsServiceProvider;
    private final Provider settingsReducerProvider;
    private final Provider settingsViewStateMapperProvider;
    private final Provider workersProvider;

    /**
     * Suppliers must come in the order get casts them. The raw types let a mismatch compile, and
     * it then fails with a ClassCastException at the first get.
     */
    public NotificationSettingsViewModelProvider(Provider supplier, Provider supplier2, Provider supplier3, Provider supplier4) {
        this.notificationsServiceProvider = supplier;
        this.settingsReducerProvider = supplier2;
        this.settingsViewStateMapperProvider = supplier3;
        this.workersProvider = supplier4;
    }

    public static NotificationSettingsViewModelProvider create(Provider supplier, Provider supplier2, Provider supplier3, Provider supplier4) {
        return new NotificationSettingsViewModelProvider(supplier, supplier2, supplier3, supplier4);
    }

    public static NotificationSettingsViewModel createViewModel(NotificationsService notificationsService, SettingsReducer settingsReducer, SettingsViewStateMapper settingsViewStateMapper, Workers workers, SavedStateHandle savedStateHandle) {
        return new NotificationSettingsViewModel(notificationsService, settingsReducer, settingsViewStateMapper, workers, savedStateHandle);
    }

    public NotificationSettingsViewModel get(SavedStateHandle savedStateHandle) {
        // Asks all four providers again on every call, so whether dependencies are reused across
        // view models is up to the providers.
        return createViewModel((NotificationsService) this.notificationsServiceProvider.get(), (SettingsReducer) this.settingsReducerProvider.get(), (SettingsViewStateMapper) this.settingsViewStateMapperProvider.get(), (Workers) this.workersProvider.get(), savedStateHandle);
    }
}
