/*
 * Builds IgnoreUserListViewModel objects from five providers and a SavedStateHandle supplied per
 * call. The constructor and create only keep the providers. get resolves each one, casts it and
 * passes the results to newViewModel, which is the only place the constructor is invoked.
 */
package ru.brilaro.android.feature.ignore_user_list.presentation;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import ru.brilaro.android.domain.ignore.IgnoreInteractor;

import user.UserInteractor;

import workers.Workers;

public final class IgnoreUserListViewModelProvider {

    /**
     * Raw providers: their types are checked only by the casts in get, so a mismatch surfaces as
     * ClassCastException on first use.
     */
    private final Provider ignoreInteractor;
    private final Provider userInteractor;
    private final Provider reducer;
    private final Provider mapper;
    private final Provider workers;

    public IgnoreUserListViewModelProvider(
            Provider ignoreInteractor,
            Provider userInteractor,
            Provider reducer,
            Provider mapper,
            Provider workers
    ) {
        this.ignoreInteractor = ignoreInteractor;
        this.userInteractor = userInteractor;
        this.reducer = reducer;
        this.mapper = mapper;
        this.workers = workers;
    }

    public static IgnoreUserListViewModelProvider create(
            Provider ignoreInteractor,
            Provider userInteractor,
            Provider reducer,
            Provider mapper,
            Provider workers
    ) {
        return new IgnoreUserListViewModelProvider(
                ignoreInteractor,
                userInteractor,
                reducer,
                mapper,
                workers
        );
    }

    /**
     * The argument order matches the view-model constructor. Because it takes resolved instances,
     * it needs no providers.
     */
    public static IgnoreUserListViewModel newViewModel(
            IgnoreInteractor ignoreInteractor,
            UserInteractor userInteractor,
            IgnoreUserListReducer reducer,
            IgnoreUserListMapper mapper,
            Workers workers,
            SavedStateHandle savedState
    ) {
        return new IgnoreUserListViewModel(
                ignoreInteractor,
                userInteractor,
                reducer,
                mapper,
                workers,
                savedState
        );
    }

    /**
     * All five providers are queried in field order on each call, so each view model gets whatever
     * they return at that moment. savedState is passed through as given.
     */
    public IgnoreUserListViewModel get(SavedStateHandle savedState) {
        return newViewModel(
                ((IgnoreInteractor) ignoreInteractor.get()),
                ((UserInteractor) userInteractor.get()),
                ((IgnoreUserListReducer) reducer.get()),
                ((IgnoreUserListMapper) mapper.get()),
                ((Workers) workers.get()),
                savedState
        );
    }
}
