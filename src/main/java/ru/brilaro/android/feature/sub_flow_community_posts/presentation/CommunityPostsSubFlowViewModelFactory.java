/*
 * Exposes a CommunityPostsSubFlowViewModelProvider through the
 * CommunityPostsSubFlowViewModel.Factory interface, so callers pass only a SavedStateHandle and
 * the provider fills in every other constructor argument.
 */
package ru.brilaro.android.feature.sub_flow_community_posts.presentation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CommunityPostsSubFlowViewModelFactory implements CommunityPostsSubFlowViewModel.Factory {
    private final CommunityPostsSubFlowViewModelProvider provider;

    /**
     * Wraps one factory instance in a Dagger InstanceFactory, so each request for the factory
     * returns that same object.
     */
    public static Provider provide(CommunityPostsSubFlowViewModelProvider provider) {
        return InstanceFactory.create(new CommunityPostsSubFlowViewModelFactory(provider));
    }

    CommunityPostsSubFlowViewModelFactory(CommunityPostsSubFlowViewModelProvider provider) {
        this.provider = provider;
    }

    @Override
    public CommunityPostsSubFlowViewModel create(SavedStateHandle savedStateHandle) {
        // Builds a new view model per call, resolving its dependencies again.
        return this.provider.get(savedStateHandle);
    }
}
