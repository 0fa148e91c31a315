/*
 * Implements IgnorePostListViewModelFactory by delegating to IgnorePostListViewModelProvider.
 * createFactoryProvider wraps a single new instance in InstanceFactory, so every Dagger lookup
 * returns that same factory object.
 */
package ru.brilaro.android.feature.ignore_post_list.presentation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Provider;

import dagger.internal.InstanceFactory;

public final class IgnorePostListViewModelFactoryImpl
        implements IgnorePostListViewModel.IgnorePostListViewModelFactory {

    private final IgnorePostListViewModelProvider provider;

    IgnorePostListViewModelFactoryImpl(IgnorePostListViewModelProvider provider) {
        this.provider = provider;
    }

    public static Provider createFactoryProvider(IgnorePostListViewModelProvider provider) {
        return InstanceFactory.create(new IgnorePostListViewModelFactoryImpl(provider));
    }

    /**
     * Nothing is cached here, so each call builds a new view model from stateHandle.
     */
    @Override
    public IgnorePostListViewModel create(SavedStateHandle stateHandle) {
        return provider.get(stateHandle);
    }
}
