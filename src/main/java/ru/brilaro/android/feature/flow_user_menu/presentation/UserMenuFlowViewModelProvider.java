/*
 * Builds UserMenuFlowViewModel objects from five injected providers plus a SavedStateHandle given
 * on each call. The constructor and create only store the providers. get resolves each provider,
 * casts the result and passes everything to newViewModel, which is the one place the view-model
 * constructor is called.
 */
package ru.brilaro.android.feature.flow_user_menu.presentation;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

import user.UserInteractor;

import ru.brilaro.android.domain.auth.AuthInteractor;

import workers.Workers;

public final class UserMenuFlowViewModelProvider {

    /**
     * The providers are raw, so only the casts in get check their types: a provider bound to the
     * wrong type fails with ClassCastException on first use, not when this object is built.
     */
    private final Provider userInteractor;
    private final Provider authInteractor;
    private final Provider reducer;
    private final Provider mapper;
    private final Provider workers;

    public UserMenuFlowViewModelProvider(
            Provider userInteractor,
            Provider authInteractor,
            Provider reducer,
            Provider mapper,
            Provider workers
    ) {
        this.userInteractor = userInteractor;
        this.authInteractor = authInteractor;
        this.reducer = reducer;
        this.mapper = mapper;
        this.workers = workers;
    }

    public static UserMenuFlowViewModelProvider create(
            Provider userInteractor,
            Provider authInteractor,
            Provider reducer,
            Provider mapper,
            Provider workers
    ) {
        return new UserMenuFlowViewModelProvider(
                userInteractor,
                authInteractor,
                reducer,
                mapper,
                workers
        );
    }

    /**
     * The argument order must match the UserMenuFlowViewModel constructor. The method takes
     * dependencies that are already resolved, so no providers are needed to call it.
     */
    public static UserMenuFlowViewModel newViewModel(
            UserInteractor userInteractor,
            AuthInteractor authInteractor,
            UserMenuFlowReducer reducer,
            UserMenuFlowPresentationMapper mapper,
            Workers workers,
            SavedStateHandle savedState
    ) {
        return new UserMenuFlowViewModel(
                userInteractor,
                authInteractor,
                reducer,
                mapper,
                workers,
                savedState
        );
    }

    /**
     * Providers are queried in field order on every call, so each view model gets whatever the
     * providers return at that moment. savedState passes through unchanged.
     */
    public UserMenuFlowViewModel get(SavedStateHandle savedState) {
        return newViewModel(
                ((UserInteractor) userInteractor.get()),
                ((AuthInteractor) authInteractor.get()),
                ((UserMenuFlowReducer) reducer.get()),
                ((UserMenuFlowPresentationMapper) mapper.get()),
                ((Workers) workers.get()),
                savedState
        );
    }
}
