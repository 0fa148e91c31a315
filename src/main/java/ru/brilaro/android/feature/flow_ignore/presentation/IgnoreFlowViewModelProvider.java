package ru.brilaro.android.feature.flow_ignore.presentation;

import androidx.lifecycle.SavedStateHandle;

import user.UserInteractor;
import workers.Workers;

/**
 * Builds IgnoreFlowViewModel instances. The four stored sources feed the first four constructor
 * arguments in order. The SavedStateHandle is passed in on each call rather than stored.
 */
public final class IgnoreFlowViewModelProvider {
    private final d6.a_2 firstProvider;
    private final d6.a_2 secondProvider;
    private final d6.a_2 thirdProvider;
    private final d6.a_2 fourthProvider;

    public IgnoreFlowViewModelProvider(d6.a_2 firstProvider, d6.a_2 secondProvider, d6.a_2 thirdProvider, d6.a_2 fourthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    public static IgnoreFlowViewModelProvider create(d6.a_2 firstProvider, d6.a_2 secondProvider, d6.a_2 thirdProvider, d6.a_2 fourthProvider) {
        return new IgnoreFlowViewModelProvider(firstProvider, secondProvider, thirdProvider, fourthProvider);
    }

    public static IgnoreFlowViewModel newInstance(UserInteractor userInteractor, IgnoreFlowReducer ignoreFlowReducer, IgnoreFlowMapper ignoreFlowMapper, Workers workers, SavedStateHandle savedStateHandle) {
        return new IgnoreFlowViewModel(userInteractor, ignoreFlowReducer, ignoreFlowMapper, workers, savedStateHandle);
    }

    /**
     * Each call reads every source again and casts the result. A source that yields the wrong type
     * fails here with a ClassCastException.
     */
    public IgnoreFlowViewModel get(SavedStateHandle savedStateHandle) {
        return newInstance((UserInteractor) firstProvider.get(), (IgnoreFlowReducer) secondProvider.get(), (IgnoreFlowMapper) thirdProvider.get(), (Workers) fourthProvider.get(), savedStateHandle);
    }
}
