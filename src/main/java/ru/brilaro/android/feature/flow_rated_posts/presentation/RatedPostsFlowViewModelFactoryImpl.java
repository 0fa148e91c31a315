/*
 * Adapts a RatedPostsFlowViewModelProvider to the ViewModelFactory interface. provideFactory wraps
 * one factory in a Dagger InstanceFactory, and each create call forwards its SavedStateHandle to
 * the provider for a new view model.
 */
package ru.brilaro.android.feature.flow_rated_posts.presentation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class RatedPostsFlowViewModelFactoryImpl implements RatedPostsFlowViewModel.ViewModelFactory {
    private final RatedPostsFlowViewModelProvider viewModelProvider;

    RatedPostsFlowViewModelFactoryImpl(RatedPostsFlowViewModelProvider ratedPostsFlowViewModelProvider) {
        this.viewModelProvider = ratedPostsFlowViewModelProvider;
    }

    /**
     * The constructor is package-private, so outside code reaches this class through here. The
     * returned provider gives back this same factory on every get.
     */
    public static Provider<RatedPostsFlowViewModel.ViewModelFactory> provideFactory(RatedPostsFlowViewModelProvider ratedPostsFlowViewModelProvider) {
        return InstanceFactory.create(new RatedPostsFlowViewModelFactoryImpl(ratedPostsFlowViewModelProvider));
    }

    @Override
    public RatedPostsFlowViewModel create(SavedStateHandle savedStateHandle) {
        return this.viewModelProvider.get(savedStateHandle);
    }
}
