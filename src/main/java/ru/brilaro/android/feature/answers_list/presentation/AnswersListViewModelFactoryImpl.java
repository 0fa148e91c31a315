/*
 * Implements `AnswersListViewModel.Factory` by forwarding each `create` call, with its runtime
 * `SavedStateHandle`, to `AnswersListViewModelBuilder.createViewModel`.
 */
package ru.brilaro.android.feature.answers_list.presentation;

import dagger.internal.Provider;

import androidx.lifecycle.SavedStateHandle;

public final class AnswersListViewModelFactoryImpl implements AnswersListViewModel.Factory {
    private final AnswersListViewModelBuilder builder;

    AnswersListViewModelFactoryImpl(AnswersListViewModelBuilder answersListViewModelBuilder) {
        this.builder = answersListViewModelBuilder;
    }

    /**
     * Wraps one factory instance in `InstanceFactory`, so every lookup through the returned
     * provider yields that same factory object.
     */
    public static Provider of(AnswersListViewModelBuilder answersListViewModelBuilder) {
        return dagger.internal.InstanceFactory.create(new AnswersListViewModelFactoryImpl(answersListViewModelBuilder));
    }

    @Override
    public AnswersListViewModel create(SavedStateHandle savedStateHandle) {
        return this.builder.createViewModel(savedStateHandle);
    }
}
