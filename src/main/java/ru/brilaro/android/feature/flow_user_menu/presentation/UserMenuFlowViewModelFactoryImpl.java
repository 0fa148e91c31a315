/*
 * Adapts UserMenuFlowViewModelProvider to UserMenuFlowViewModel.Factory, where each create call
 * passes its SavedStateHandle to provider.get and so builds a new view model.
 * createFactoryProvider wraps one new instance in Dagger's InstanceFactory, whose get returns that
 * same instance every time.
 */
package ru.brilaro.android.feature.flow_user_menu.presentation;

import dagger.internal.Provider;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

public final class UserMenuFlowViewModelFactoryImpl
        implements UserMenuFlowViewModel.Factory {

    private final UserMenuFlowViewModelProvider provider;

    UserMenuFlowViewModelFactoryImpl(UserMenuFlowViewModelProvider provider) {
        this.provider = provider;
    }

    public static Provider createFactoryProvider(UserMenuFlowViewModelProvider provider) {
        return InstanceFactory.create(new UserMenuFlowViewModelFactoryImpl(provider));
    }

    @Override
    public UserMenuFlowViewModel create(SavedStateHandle savedState) {
        return provider.get(savedState);
    }
}
