/*
 * Builds IgnoreFlowViewModel instances by pulling four dependencies from javax.inject providers
 * and pairing them with a SavedStateHandle from the caller. The constructor and create only store
 * the providers, while get resolves them on each call. Every get therefore builds a new view
 * model, and each dependency is as fresh or as shared as its own provider makes it.
 */
package ru.brilaro.android.feature.flow_ignore.presentation;

import androidx.lifecycle.SavedStateHandle;

import user.UserInteractor;
import workers.Workers;

public final class IgnoreFlowViewModelProvider {
    /**
     * Raw providers, read in this order by get: user interactor, reducer, mapper, workers.
     * Swapping the constructor arguments still compiles but fails with a ClassCastException in
     * get.
     */
    private final javax.inject.Provider firstProvider;
    private final javax.inject.Provider secondProvider;
    private final javax.inject.Provider thirdProvider;
    private final javax.inject.Provider fourthProvider;

    public IgnoreFlowViewModelProvider(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider, javax.inject.Provider fourthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    public static IgnoreFlowViewModelProvider create(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider, javax.inject.Provider fourthProvider) {
        return new IgnoreFlowViewModelProvider(firstProvider, secondProvider, thirdProvider, fourthProvider);
    }

    public static IgnoreFlowViewModel newInstance(UserInteractor userInteractor, IgnoreFlowReducer ignoreFlowReducer, IgnoreFlowMapper ignoreFlowMapper, Workers workers, SavedStateHandle savedStateHandle) {
        return new IgnoreFlowViewModel(userInteractor, ignoreFlowReducer, ignoreFlowMapper, workers, savedStateHandle);
    }

    /**
     * Casts each provider result to its parameter type before passing it on, and passes the
     * SavedStateHandle through unchanged.
     */
    public IgnoreFlowViewModel get(SavedStateHandle savedStateHandle) {
        return newInstance((UserInteractor) firstProvider.get(), (IgnoreFlowReducer) secondProvider.get(), (IgnoreFlowMapper) thirdProvider.get(), (Workers) fourthProvider.get(), savedStateHandle);
    }
}
