/*
 * Serves SubscriptionsFlowViewModel.ViewModelFactory by forwarding each create call, with its
 * SavedStateHandle, to a SubscriptionsFlowViewModelProvider, which builds a new view model every
 * time.
 */
package ru.brilaro.android.feature.flow_subscriptions.presentation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class SubscriptionsFlowViewModelFactoryImpl implements SubscriptionsFlowViewModel.ViewModelFactory {
    private final SubscriptionsFlowViewModelProvider viewModelProvider;

    SubscriptionsFlowViewModelFactoryImpl(SubscriptionsFlowViewModelProvider subscriptionsFlowViewModelProvider) {
        this.viewModelProvider = subscriptionsFlowViewModelProvider;
    }

    /**
     * Wraps one factory around the given provider in an InstanceFactory, so every get returns that
     * same factory. The constructor is package-private, so this is the entry point from other
     * packages.
     */
    public static Provider<SubscriptionsFlowViewModel.ViewModelFactory> provideFactory(SubscriptionsFlowViewModelProvider subscriptionsFlowViewModelProvider) {
        return InstanceFactory.create(new SubscriptionsFlowViewModelFactoryImpl(subscriptionsFlowViewModelProvider));
    }

    @Override
    public SubscriptionsFlowViewModel create(SavedStateHandle savedStateHandle) {
        return this.viewModelProvider.get(savedStateHandle);
    }
}
