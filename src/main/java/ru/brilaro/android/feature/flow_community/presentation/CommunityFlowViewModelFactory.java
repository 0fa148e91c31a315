/*
 * Implements CommunityFlowViewModel.Factory by handing each SavedStateHandle to
 * CommunityFlowViewModelProvider.get. Its constructor is package-private, and create wraps a
 * single instance in InstanceFactory, whose Provider returns that same factory on every get.
 */
package ru.brilaro.android.feature.flow_community.presentation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Provider;
import dagger.internal.InstanceFactory;

public final class CommunityFlowViewModelFactory implements CommunityFlowViewModel.Factory {
    private final CommunityFlowViewModelProvider provider;

    CommunityFlowViewModelFactory(CommunityFlowViewModelProvider provider) {
        this.provider = provider;
    }

    public static Provider create(CommunityFlowViewModelProvider provider) {
        return InstanceFactory.create(new CommunityFlowViewModelFactory(provider));
    }

    @Override
    public CommunityFlowViewModel create(SavedStateHandle savedStateHandle) {
        return provider.get(savedStateHandle);
    }
}
