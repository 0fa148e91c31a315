/*
 * Adapts CommunitiesFlowViewModelProvider to CommunitiesFlowViewModel.Factory: create passes the
 * SavedStateHandle to provider.get, which builds a new view model. The static create wraps one
 * factory in InstanceFactory, so every lookup of that Provider returns the same factory instance.
 */
package ru.brilaro.android.feature.flow_communities.presentation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Provider;
import dagger.internal.InstanceFactory;

public final class CommunitiesFlowViewModelFactory implements CommunitiesFlowViewModel.Factory {
    private final CommunitiesFlowViewModelProvider provider;

    CommunitiesFlowViewModelFactory(CommunitiesFlowViewModelProvider provider) {
        this.provider = provider;
    }

    public static Provider create(CommunitiesFlowViewModelProvider provider) {
        return InstanceFactory.create(new CommunitiesFlowViewModelFactory(provider));
    }

    @Override
    public CommunitiesFlowViewModel create(SavedStateHandle savedStateHandle) {
        return provider.get(savedStateHandle);
    }
}
