/*
 * Creates MyCommentsFlowViewModel instances by combining four injected providers with a
 * SavedStateHandle from the caller. The providers are stored once, and each get resolves them all
 * again and builds a new view model. Whether the dependencies are shared depends on how each
 * provider is scoped.
 */
package ru.brilaro.android.feature.flow_my_comments.presentation;

import androidx.lifecycle.SavedStateHandle;

import user.UserInteractor;
import workers.Workers;

public final class MyCommentsFlowViewModelProvider {
    /**
     * Untyped providers, read in this order: user interactor, reducer, mapper, workers. Get casts
     * each result, so a misordered binding throws a ClassCastException there.
     */
    private final javax.inject.Provider firstProvider;
    private final javax.inject.Provider secondProvider;
    private final javax.inject.Provider thirdProvider;
    private final javax.inject.Provider fourthProvider;

    public MyCommentsFlowViewModelProvider(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider, javax.inject.Provider fourthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    public static MyCommentsFlowViewModelProvider create(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider, javax.inject.Provider fourthProvider) {
        return new MyCommentsFlowViewModelProvider(firstProvider, secondProvider, thirdProvider, fourthProvider);
    }

    /**
     * Argument order matches the MyCommentsFlowViewModel constructor, with the SavedStateHandle
     * last.
     */
    public static MyCommentsFlowViewModel newInstance(UserInteractor userInteractor, MyCommentsFlowReducer myCommentsFlowReducer, MyCommentsFlowMapper myCommentsFlowMapper, Workers workers, SavedStateHandle savedStateHandle) {
        return new MyCommentsFlowViewModel(userInteractor, myCommentsFlowReducer, myCommentsFlowMapper, workers, savedStateHandle);
    }

    public MyCommentsFlowViewModel get(SavedStateHandle savedStateHandle) {
        return newInstance((UserInteractor) firstProvider.get(), (MyCommentsFlowReducer) secondProvider.get(), (MyCommentsFlowMapper) thirdProvider.get(), (Workers) fourthProvider.get(), savedStateHandle);
    }
}
