/*
 * Implements RestorePasswordViewModel.RestorePasswordViewModelFactory by handing the
 * SavedStateHandle to a RestorePasswordViewModelProvider, which fills in the remaining constructor
 * arguments.
 */
package ru.brilaro.android.feature.restore_password.presentation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Provider;
import dagger.internal.InstanceFactory;

public final class RestorePasswordViewModelFactoryImpl implements RestorePasswordViewModel.RestorePasswordViewModelFactory {
    private final RestorePasswordViewModelProvider provider;

    /**
     * InstanceFactory holds this one factory object, so any injection site that resolves the
     * returned Provider receives the same instance.
     */
    public static Provider createProvider(RestorePasswordViewModelProvider restorePasswordViewModelProvider) {
        return InstanceFactory.create(new RestorePasswordViewModelFactoryImpl(restorePasswordViewModelProvider));
    }

    RestorePasswordViewModelFactoryImpl(RestorePasswordViewModelProvider restorePasswordViewModelProvider) {
        this.provider = restorePasswordViewModelProvider;
    }

    @Override
    public RestorePasswordViewModel create(SavedStateHandle savedStateHandle) {
        return this.provider.get(savedStateHandle);
    }
}
