/*
 * Adapts an AnswersFlowViewModelProvider to the AnswersFlowViewModel.Factory interface, so callers
 * supply only a SavedStateHandle and the provider fills in the other dependencies.
 */
package ru.brilaro.android.feature.flow_answers.presentation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Provider;
import dagger.internal.InstanceFactory;

public final class AnswersFlowViewModelFactory implements AnswersFlowViewModel.Factory {
    private final AnswersFlowViewModelProvider provider;

    AnswersFlowViewModelFactory(AnswersFlowViewModelProvider provider) {
        this.provider = provider;
    }

    /**
     * Dagger's InstanceFactory returns this one factory instance on every get, so every consumer
     * shares it.
     */
    public static Provider create(AnswersFlowViewModelProvider provider) {
        return InstanceFactory.create(new AnswersFlowViewModelFactory(provider));
    }

    @Override
    public AnswersFlowViewModel create(SavedStateHandle savedStateHandle) {
        // Each call produces a new view model, because provider.get ends in a constructor call.
        return provider.get(savedStateHandle);
    }
}
