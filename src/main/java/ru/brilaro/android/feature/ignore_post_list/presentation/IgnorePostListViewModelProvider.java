/*
 * Assembles IgnorePostListViewModel objects from four providers and a SavedStateHandle passed per
 * call. The constructor and create only keep references. get resolves and casts each provider,
 * then calls newViewModel, which builds the view model.
 */
package ru.brilaro.android.feature.ignore_post_list.presentation;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import ru.brilaro.android.domain.ignore.IgnoreInteractor;

import workers.Workers;

public final class IgnorePostListViewModelProvider {

    /**
     * The providers are untyped; their actual types are enforced only by the casts in get.
     */
    private final Provider ignoreInteractor;
    private final Provider reducer;
    private final Provider mapper;
    private final Provider workers;

    public IgnorePostListViewModelProvider(
            Provider ignoreInteractor,
            Provider reducer,
            Provider mapper,
            Provider workers
    ) {
        this.ignoreInteractor = ignoreInteractor;
        this.reducer = reducer;
        this.mapper = mapper;
        this.workers = workers;
    }

    public static IgnorePostListViewModelProvider create(
            Provider ignoreInteractor,
            Provider reducer,
            Provider mapper,
            Provider workers
    ) {
        return new IgnorePostListViewModelProvider(
                ignoreInteractor,
                reducer,
                mapper,
                workers
        );
    }

    /**
     * Takes resolved dependencies in the same order as the view-model constructor, so it works
     * without any providers.
     */
    public static IgnorePostListViewModel newViewModel(
            IgnoreInteractor ignoreInteractor,
            IgnorePostListReducer reducer,
            IgnorePostListModelMapper mapper,
            Workers workers,
            SavedStateHandle stateHandle
    ) {
        return new IgnorePostListViewModel(
                ignoreInteractor,
                reducer,
                mapper,
                workers,
                stateHandle
        );
    }

    /**
     * The four providers are queried in field order each time, so a mis-bound provider throws
     * ClassCastException here rather than at construction.
     */
    public IgnorePostListViewModel get(SavedStateHandle stateHandle) {
        return newViewModel(
                ((IgnoreInteractor) ignoreInteractor.get()),
                ((IgnorePostListReducer) reducer.get()),
                ((IgnorePostListModelMapper) mapper.get()),
                ((Workers) workers.get()),
                stateHandle
        );
    }
}
