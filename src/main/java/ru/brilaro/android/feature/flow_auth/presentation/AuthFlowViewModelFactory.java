/*
 * Lets code holding only an AuthFlowViewModel.Factory build view models by passing a
 * SavedStateHandle through to an AuthFlowViewModelProvider.
 */
package ru.brilaro.android.feature.flow_auth.presentation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Provider;
import dagger.internal.InstanceFactory;

public final class AuthFlowViewModelFactory implements AuthFlowViewModel.Factory {
    private final AuthFlowViewModelProvider provider;

    AuthFlowViewModelFactory(AuthFlowViewModelProvider provider) {
        this.provider = provider;
    }

    /**
     * The returned Dagger provider always gives back this single factory instance.
     */
    public static Provider create(AuthFlowViewModelProvider provider) {
        return InstanceFactory.create(new AuthFlowViewModelFactory(provider));
    }

    @Override
    public AuthFlowViewModel create(SavedStateHandle savedStateHandle) {
        // A new AuthFlowViewModel results from every call, since the provider invokes its
        // constructor.
        return provider.get(savedStateHandle);
    }
}
