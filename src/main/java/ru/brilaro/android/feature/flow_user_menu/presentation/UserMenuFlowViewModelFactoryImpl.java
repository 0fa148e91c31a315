package ru.brilaro.android.feature.flow_user_menu.presentation;

import K5.g_2;

import androidx.lifecycle.SavedStateHandle;

import K5.e_2;

/**
 * Adapts the provider to UserMenuFlowViewModel.Factory; the provider is its only state.
 */
public final class UserMenuFlowViewModelFactoryImpl
        implements UserMenuFlowViewModel.Factory {

    private final UserMenuFlowViewModelProvider provider;

    UserMenuFlowViewModelFactoryImpl(UserMenuFlowViewModelProvider provider) {
        this.provider = provider;
    }

    public static g_2 createFactoryProvider(UserMenuFlowViewModelProvider provider) {
        return e_2.a(new UserMenuFlowViewModelFactoryImpl(provider));
    }

    /**
     * Delegates on every call, so each call returns a new view model.
     */
    @Override
    public UserMenuFlowViewModel create(SavedStateHandle savedState) {
        return provider.get(savedState);
    }
}
