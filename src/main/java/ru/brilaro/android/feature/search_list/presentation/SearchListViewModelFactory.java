/*
 * Implements SearchListViewModel.ViewModelFactory by forwarding each create call, with its
 * SavedStateHandle, to a SearchListViewModelProvider, which supplies the seven other dependencies.
 */
package ru.brilaro.android.feature.search_list.presentation;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import androidx.lifecycle.SavedStateHandle;

public final class SearchListViewModelFactory implements SearchListViewModel.ViewModelFactory {
    private final SearchListViewModelProvider provider;

    /**
     * Package-private. Other packages reach it only through createFactory, whose result is typed
     * Provider, not this class.
     */
    SearchListViewModelFactory(SearchListViewModelProvider searchListViewModelProvider) {
        this.provider = searchListViewModelProvider;
    }

    /**
     * InstanceFactory holds this single factory, so every get on the returned Provider yields the
     * same object rather than a new one.
     */
    public static Provider createFactory(SearchListViewModelProvider searchListViewModelProvider) {
        return InstanceFactory.create(new SearchListViewModelFactory(searchListViewModelProvider));
    }

    @Override // ru.brilaro.android.feature.search_list.presentation.SearchListViewModel.ViewModelFactory
    public SearchListViewModel create(SavedStateHandle savedStateHandle) {
        // Nothing is cached: each call yields a newly constructed view model.
        return this.provider.get(savedStateHandle);
    }
}
