/*
 * Builds MyCommentListViewModel instances from four raw javax.inject providers plus a
 * caller-supplied SavedStateHandle. On each get call it pulls one value from every provider, casts
 * it to the needed type and hands it to the constructor through newInstance. A mismatched binding
 * surfaces as a ClassCastException only when get runs.
 */
package ru.brilaro.android.feature.my_comment_list.presentation;

import androidx.lifecycle.SavedStateHandle;

import ru.brilaro.android.feature.my_comment_list.MyCommentListInputData;
import workers.Workers;

public final class MyCommentListViewModelProvider {
    /**
     * Names differ from the cast types in get: commentRepositoryProvider yields
     * MyCommentListInputData and interactorProvider yields MyCommentListMapper.
     */
    private final javax.inject.Provider commentRepositoryProvider;
    private final javax.inject.Provider reducerProvider;
    private final javax.inject.Provider interactorProvider;
    private final javax.inject.Provider sharedProvider;

    public MyCommentListViewModelProvider(javax.inject.Provider commentRepositoryProvider, javax.inject.Provider reducerProvider, javax.inject.Provider interactorProvider, javax.inject.Provider sharedProvider) {
        this.commentRepositoryProvider = commentRepositoryProvider;
        this.reducerProvider = reducerProvider;
        this.interactorProvider = interactorProvider;
        this.sharedProvider = sharedProvider;
    }

    public static MyCommentListViewModelProvider create(javax.inject.Provider commentRepositoryProvider, javax.inject.Provider reducerProvider, javax.inject.Provider interactorProvider, javax.inject.Provider sharedProvider) {
        return new MyCommentListViewModelProvider(commentRepositoryProvider, reducerProvider, interactorProvider, sharedProvider);
    }

    /**
     * The parameter named interactor is a MyCommentListMapper; the order must stay in step with
     * the MyCommentListViewModel constructor.
     */
    public static MyCommentListViewModel newInstance(MyCommentListInputData myCommentListInputData, MyCommentListReducer reducer, MyCommentListMapper interactor, Workers shared, SavedStateHandle handle) {
        return new MyCommentListViewModel(myCommentListInputData, reducer, interactor, shared, handle);
    }

    /**
     * Each call fetches fresh values from all four providers, so sharing between view models
     * depends only on the providers' scoping.
     */
    public MyCommentListViewModel get(SavedStateHandle handle) {
        return newInstance((MyCommentListInputData) commentRepositoryProvider.get(), (MyCommentListReducer) reducerProvider.get(), (MyCommentListMapper) interactorProvider.get(), (Workers) sharedProvider.get(), handle);
    }
}
