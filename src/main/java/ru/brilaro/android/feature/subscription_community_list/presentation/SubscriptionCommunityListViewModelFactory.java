/*
 * Delegates view model creation to a SubscriptionCommunityListViewModelProvider, so a caller
 * holding only a SavedStateHandle can get a SubscriptionCommunityListViewModel through the
 * ViewModelFactory interface.
 */
package ru.brilaro.android.feature.subscription_community_list.presentation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class SubscriptionCommunityListViewModelFactory implements SubscriptionCommunityListViewModel.ViewModelFactory {

    private final SubscriptionCommunityListViewModelProvider provider;

    /**
     * Returns a Dagger InstanceFactory around one new factory, so every consumer receives the same
     * factory object.
     */
    public static Provider provide(SubscriptionCommunityListViewModelProvider provider) {
        return InstanceFactory.create(new SubscriptionCommunityListViewModelFactory(provider));
    }

    SubscriptionCommunityListViewModelFactory(SubscriptionCommunityListViewModelProvider provider) {
        this.provider = provider;
    }

    @Override
    public SubscriptionCommunityListViewModel create(SavedStateHandle savedStateHandle) {
        // Each call yields a new view model with freshly resolved dependencies.
        return this.provider.get(savedStateHandle);
    }
}
