/*
 * Assembles an `AnswersListViewModel` from five injected dependencies plus a `SavedStateHandle`
 * that is only known at runtime. The providers are stored as untyped fields, and `createViewModel`
 * resolves each one, casts it and passes everything to the static `newInstance`.
 * `AnswersListViewModelFactoryImpl` calls `createViewModel` whenever a view model is needed.
 */
package ru.brilaro.android.feature.answers_list.presentation;

import androidx.lifecycle.SavedStateHandle;

import comments.CommentInteractor;

import ru.brilaro.android.feature.answers_list.AnswersListInputData;

import workers.Workers;

public final class AnswersListViewModelBuilder {
    /**
     * The casts in `createViewModel` decide what each provider must supply: `repositoryProvider` a
     * `CommentInteractor`, `inputDataProvider` the `AnswersListInputData`, `interactorProvider` an
     * `AnswersListReducer`, `formatterProvider` an `AnswersListViewStateMapper`, and
     * `analyticsProvider` the `Workers`.
     */
    private final javax.inject.Provider repositoryProvider;
    private final javax.inject.Provider inputDataProvider;
    private final javax.inject.Provider interactorProvider;
    private final javax.inject.Provider formatterProvider;
    private final javax.inject.Provider analyticsProvider;

    public AnswersListViewModelBuilder(javax.inject.Provider repositoryProvider, javax.inject.Provider inputDataProvider, javax.inject.Provider interactorProvider, javax.inject.Provider formatterProvider, javax.inject.Provider analyticsProvider) {
        this.repositoryProvider = repositoryProvider;
        this.inputDataProvider = inputDataProvider;
        this.interactorProvider = interactorProvider;
        this.formatterProvider = formatterProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static AnswersListViewModelBuilder create(javax.inject.Provider repositoryProvider, javax.inject.Provider inputDataProvider, javax.inject.Provider interactorProvider, javax.inject.Provider formatterProvider, javax.inject.Provider analyticsProvider) {
        return new AnswersListViewModelBuilder(repositoryProvider, inputDataProvider, interactorProvider, formatterProvider, analyticsProvider);
    }

    /**
     * Static so generated code can build the view model directly; the argument order must match
     * the `AnswersListViewModel` constructor.
     */
    public static AnswersListViewModel newInstance(CommentInteractor commentInteractor, AnswersListInputData answersListInputData, AnswersListReducer answersListReducer, AnswersListViewStateMapper answersListViewStateMapper, Workers workers, SavedStateHandle savedStateHandle) {
        return new AnswersListViewModel(commentInteractor, answersListInputData, answersListReducer, answersListViewStateMapper, workers, savedStateHandle);
    }

    /**
     * Each call resolves every provider again and builds a new view model around the given handle;
     * a provider of the wrong type fails here with a `ClassCastException`.
     */
    public AnswersListViewModel createViewModel(SavedStateHandle savedStateHandle) {
        return newInstance((CommentInteractor) this.repositoryProvider.get(), (AnswersListInputData) this.inputDataProvider.get(), (AnswersListReducer) this.interactorProvider.get(), (AnswersListViewStateMapper) this.formatterProvider.get(), (Workers) this.analyticsProvider.get(), savedStateHandle);
    }
}
