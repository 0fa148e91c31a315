/*
 * Creates MainFlowViewModel instances from five injected providers plus a SavedStateHandle given
 * on each call. The constructor and create only store the providers, and each get resolves all
 * five again. Every call therefore builds a new view model, and whether the dependencies are
 * shared depends only on how each provider is scoped.
 */
package ru.brilaro.android.feature.flow_main.presentation;

import androidx.lifecycle.SavedStateHandle;

import ru.brilaro.android.domain.auth.AuthInteractor;
import user.UserInteractor;
import workers.Workers;

public final class MainFlowViewModelProvider {
    /**
     * Untyped providers, consumed in this order: auth interactor, user interactor, reducer,
     * mapper, workers. A mismatch shows up only as a ClassCastException when get runs.
     */
    private final javax.inject.Provider firstProvider;
    private final javax.inject.Provider secondProvider;
    private final javax.inject.Provider thirdProvider;
    private final javax.inject.Provider fourthProvider;
    private final javax.inject.Provider fifthProvider;

    public MainFlowViewModelProvider(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider, javax.inject.Provider fourthProvider, javax.inject.Provider fifthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
    }

    public static MainFlowViewModelProvider create(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider, javax.inject.Provider fourthProvider, javax.inject.Provider fifthProvider) {
        return new MainFlowViewModelProvider(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
    }

    /**
     * Takes its arguments in the same order as the MainFlowViewModel constructor, with the
     * SavedStateHandle last.
     */
    public static MainFlowViewModel newInstance(AuthInteractor authInteractor, UserInteractor userInteractor, MainFlowReducer mainFlowReducer, MainFlowMapper mainFlowMapper, Workers workers, SavedStateHandle savedStateHandle) {
        return new MainFlowViewModel(authInteractor, userInteractor, mainFlowReducer, mainFlowMapper, workers, savedStateHandle);
    }

    public MainFlowViewModel get(SavedStateHandle savedStateHandle) {
        return newInstance((AuthInteractor) firstProvider.get(), (UserInteractor) secondProvider.get(), (MainFlowReducer) thirdProvider.get(), (MainFlowMapper) fourthProvider.get(), (Workers) fifthProvider.get(), savedStateHandle);
    }
}
