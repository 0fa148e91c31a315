/*
 * Implements RestorePasswordPhoneViewModel.Factory by passing each SavedStateHandle through to a
 * RestorePasswordPhoneViewModelProvider, which supplies the other dependencies and builds the view
 * model.
 */
package ru.brilaro.android.feature.restore_password_phone.presentation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Provider;
import dagger.internal.InstanceFactory;

public final class RestorePasswordPhoneViewModelFactoryImpl implements RestorePasswordPhoneViewModel.Factory {
    private final RestorePasswordPhoneViewModelProvider provider;

    /**
     * Wraps one factory in an InstanceFactory, so every get on the returned Provider yields that
     * same object rather than a new one.
     */
    public static Provider createProvider(RestorePasswordPhoneViewModelProvider restorePasswordPhoneViewModelProvider) {
        return InstanceFactory.create(new RestorePasswordPhoneViewModelFactoryImpl(restorePasswordPhoneViewModelProvider));
    }

    RestorePasswordPhoneViewModelFactoryImpl(RestorePasswordPhoneViewModelProvider restorePasswordPhoneViewModelProvider) {
        this.provider = restorePasswordPhoneViewModelProvider;
    }

    @Override
    public RestorePasswordPhoneViewModel create(SavedStateHandle savedStateHandle) {
        return this.provider.get(savedStateHandle);
    }
}
