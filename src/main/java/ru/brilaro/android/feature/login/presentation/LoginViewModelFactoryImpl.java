/*
 * Adapts LoginViewModelProvider to the LoginViewModel.LoginViewModelFactory interface. The static
 * factory method wraps one new instance in a Dagger InstanceFactory. Each create call forwards its
 * SavedStateHandle to the provider and so returns a freshly built LoginViewModel.
 */
package ru.brilaro.android.feature.login.presentation;

import androidx.lifecycle.SavedStateHandle;

public final class LoginViewModelFactoryImpl implements LoginViewModel.LoginViewModelFactory {
    private final LoginViewModelProvider provider;

    LoginViewModelFactoryImpl(LoginViewModelProvider provider) {
        this.provider = provider;
    }

    public static dagger.internal.Provider factory(LoginViewModelProvider provider) {
        return dagger.internal.InstanceFactory.create(new LoginViewModelFactoryImpl(provider));
    }

    @Override
    public LoginViewModel create(SavedStateHandle handle) {
        // No caching happens here, so two calls with the same handle give two separate view
        // models.
        LoginViewModel loginViewModel = provider.get(handle);
        return loginViewModel;
    }
}
