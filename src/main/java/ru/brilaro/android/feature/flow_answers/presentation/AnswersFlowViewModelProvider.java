/*
 * Builds AnswersFlowViewModel objects by combining four held providers with a SavedStateHandle
 * passed at call time. The providers map by position: A yields the UserInteractor, B the
 * AnswersFlowReducer, C the AnswersFlowMapper and D the Workers, and get casts each result to that
 * type before handing all five values to newInstance. newInstance can also be called on its own
 * when every dependency is already at hand.
 */
package ru.brilaro.android.feature.flow_answers.presentation;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;
import user.UserInteractor;
import workers.Workers;

public final class AnswersFlowViewModelProvider {
    /**
     * The providers are untyped, so a provider that returns another type makes get throw
     * ClassCastException instead of failing at construction.
     */
    private final Provider dependencyProviderA;
    private final Provider dependencyProviderB;
    private final Provider dependencyProviderC;
    private final Provider dependencyProviderD;

    public AnswersFlowViewModelProvider(Provider dependencyProviderA, Provider dependencyProviderB, Provider dependencyProviderC, Provider dependencyProviderD) {
        this.dependencyProviderA = dependencyProviderA;
        this.dependencyProviderB = dependencyProviderB;
        this.dependencyProviderC = dependencyProviderC;
        this.dependencyProviderD = dependencyProviderD;
    }

    public static AnswersFlowViewModelProvider of(Provider dependencyProviderA, Provider dependencyProviderB, Provider dependencyProviderC, Provider dependencyProviderD) {
        return new AnswersFlowViewModelProvider(dependencyProviderA, dependencyProviderB, dependencyProviderC, dependencyProviderD);
    }

    public static AnswersFlowViewModel newInstance(UserInteractor userInteractor, AnswersFlowReducer answersFlowReducer, AnswersFlowMapper answersFlowMapper, Workers workers, SavedStateHandle savedStateHandle) {
        return new AnswersFlowViewModel(userInteractor, answersFlowReducer, answersFlowMapper, workers, savedStateHandle);
    }

    public AnswersFlowViewModel get(SavedStateHandle savedStateHandle) {
        // Java evaluates arguments left to right, so providers A, B, C and D are queried in that
        // order before the handle is passed last.
        return newInstance(((UserInteractor) dependencyProviderA.get()), ((AnswersFlowReducer) dependencyProviderB.get()), ((AnswersFlowMapper) dependencyProviderC.get()), ((Workers) dependencyProviderD.get()), savedStateHandle);
    }
}
