/*
 * Dagger factory for UserPostsFlowViewModel that hands each SavedStateHandle to
 * UserPostsFlowViewModelProvider.
 */
package ru.brilaro.android.feature.flow_user_posts.presentation;

import dagger.internal.Provider;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;

public final class UserPostsFlowViewModelFactoryImpl
        implements UserPostsFlowViewModel.Factory {

    private final UserPostsFlowViewModelProvider provider;

    UserPostsFlowViewModelFactoryImpl(UserPostsFlowViewModelProvider provider) {
        this.provider = provider;
    }

    /**
     * InstanceFactory wraps this one instance, so the provider gives back the same factory every
     * time.
     */
    public static Provider createFactoryProvider(UserPostsFlowViewModelProvider provider) {
        return InstanceFactory.create(new UserPostsFlowViewModelFactoryImpl(provider));
    }

    @Override
    public UserPostsFlowViewModel create(SavedStateHandle savedState) {
        return provider.get(savedState);
    }
}
