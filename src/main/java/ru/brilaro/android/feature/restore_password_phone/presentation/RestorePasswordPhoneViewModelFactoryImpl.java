package ru.brilaro.android.feature.restore_password_phone.presentation;

import androidx.lifecycle.SavedStateHandle;

import providers.InstanceProvider;
import providers.InstanceProviders;

/**
 * Implements RestorePasswordPhoneViewModel.Factory by delegating to the provider. It holds no
 * state other than the provider.
 */
public final class RestorePasswordPhoneViewModelFactoryImpl implements RestorePasswordPhoneViewModel.Factory {
    private final RestorePasswordPhoneViewModelProvider provider;

    public static InstanceProvider createProvider(RestorePasswordPhoneViewModelProvider restorePasswordPhoneViewModelProvider) {
        // Each InstanceProvider returned here wraps one new factory instance around the given
        // provider.
        return InstanceProviders.of(new RestorePasswordPhoneViewModelFactoryImpl(restorePasswordPhoneViewModelProvider));
    }

    RestorePasswordPhoneViewModelFactoryImpl(RestorePasswordPhoneViewModelProvider restorePasswordPhoneViewModelProvider) {
        this.provider = restorePasswordPhoneViewModelProvider;
    }

    @Override
    public RestorePasswordPhoneViewModel create(SavedStateHandle savedStateHandle) {
        return this.provider.get(savedStateHandle);
    }
}
