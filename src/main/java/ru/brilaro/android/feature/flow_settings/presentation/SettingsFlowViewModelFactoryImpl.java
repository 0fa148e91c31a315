/*
 * Bridges a SettingsFlowViewModelProvider to the SettingsFlowViewModel.Factory interface. Code
 * that holds only a SavedStateHandle can get a new view model from create.
 */
package ru.brilaro.android.feature.flow_settings.presentation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class SettingsFlowViewModelFactoryImpl implements SettingsFlowViewModel.Factory {
    private final SettingsFlowViewModelProvider viewModelProvider;

    SettingsFlowViewModelFactoryImpl(SettingsFlowViewModelProvider settingsFlowViewModelProvider) {
        this.viewModelProvider = settingsFlowViewModelProvider;
    }

    /**
     * Callers outside the package must come here, because the constructor is package-private. The
     * InstanceFactory hands back this one factory on each get.
     */
    public static Provider<SettingsFlowViewModel.Factory> provideFactory(SettingsFlowViewModelProvider settingsFlowViewModelProvider) {
        return InstanceFactory.create(new SettingsFlowViewModelFactoryImpl(settingsFlowViewModelProvider));
    }

    @Override
    public SettingsFlowViewModel create(SavedStateHandle savedStateHandle) {
        return this.viewModelProvider.get(savedStateHandle);
    }
}
