/*
 * Implements IgnoreUserListViewModel.Factory by handing the SavedStateHandle to
 * IgnoreUserListViewModelProvider.get. createFactoryProvider wraps a single new instance in
 * InstanceFactory, which returns that same factory on every get.
 */
package ru.brilaro.android.feature.ignore_user_list.presentation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Provider;

import dagger.internal.InstanceFactory;

public final class IgnoreUserListViewModelFactoryImpl
        implements IgnoreUserListViewModel.Factory {

    private final IgnoreUserListViewModelProvider provider;

    IgnoreUserListViewModelFactoryImpl(IgnoreUserListViewModelProvider provider) {
        this.provider = provider;
    }

    public static Provider createFactoryProvider(IgnoreUserListViewModelProvider provider) {
        return InstanceFactory.create(new IgnoreUserListViewModelFactoryImpl(provider));
    }

    /**
     * No caching happens here, so each call builds a separate view model.
     */
    @Override
    public IgnoreUserListViewModel create(SavedStateHandle savedState) {
        return provider.get(savedState);
    }
}
