package ru.brilaro.android.feature.flow_answers.presentation;

import androidx.lifecycle.SavedStateHandle;

import di.InstanceProvider;
import di.ProviderFactory;

public final class AnswersFlowViewModelFactory implements AnswersFlowViewModel.Factory {
    private final AnswersFlowViewModelProvider provider;

    AnswersFlowViewModelFactory(AnswersFlowViewModelProvider provider) {
        this.provider = provider;
    }

    /**
     * Returns the factory itself, wrapped by ProviderFactory, rather than a view model. View
     * models are built later through create.
     */
    public static InstanceProvider create(AnswersFlowViewModelProvider provider) {
        return ProviderFactory.create(new AnswersFlowViewModelFactory(provider));
    }

    @Override
    public AnswersFlowViewModel create(SavedStateHandle savedStateHandle) {
        return provider.get(savedStateHandle);
    }
}
