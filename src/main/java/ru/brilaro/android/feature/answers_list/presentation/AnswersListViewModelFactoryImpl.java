package ru.brilaro.android.feature.answers_list.presentation;

import K5.g_2;

import androidx.lifecycle.SavedStateHandle;

public final class AnswersListViewModelFactoryImpl implements AnswersListViewModel.Factory {
    private final AnswersListViewModelBuilder builder;

    /**
     * Package-private, so outside code gets an instance through of().
     */
    AnswersListViewModelFactoryImpl(AnswersListViewModelBuilder answersListViewModelBuilder) {
        this.builder = answersListViewModelBuilder;
    }

    public static g_2 of(AnswersListViewModelBuilder answersListViewModelBuilder) {
        return K5.e_2.a(new AnswersListViewModelFactoryImpl(answersListViewModelBuilder));
    }

    @Override
    public AnswersListViewModel createViewModel(SavedStateHandle savedStateHandle) {
        // Each call builds a new view model with the given handle.
        return this.builder.createViewModel(savedStateHandle);
    }
}
