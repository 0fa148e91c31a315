package ru.brilaro.android.feature.my_comment_list.presentation;

import androidx.lifecycle.SavedStateHandle;

import ru.brilaro.android.feature.my_comment_list.MyCommentListInputData;
import workers.Workers;

public final class MyCommentListViewModelProvider {
    private final d6.a_2 commentRepositoryProvider;
    private final d6.a_2 reducerProvider;
    private final d6.a_2 interactorProvider;
    private final d6.a_2 sharedProvider;

    public MyCommentListViewModelProvider(d6.a_2 commentRepositoryProvider, d6.a_2 reducerProvider, d6.a_2 interactorProvider, d6.a_2 sharedProvider) {
        this.commentRepositoryProvider = commentRepositoryProvider;
        this.reducerProvider = reducerProvider;
        this.interactorProvider = interactorProvider;
        this.sharedProvider = sharedProvider;
    }

    public static MyCommentListViewModelProvider create(d6.a_2 commentRepositoryProvider, d6.a_2 reducerProvider, d6.a_2 interactorProvider, d6.a_2 sharedProvider) {
        return new MyCommentListViewModelProvider(commentRepositoryProvider, reducerProvider, interactorProvider, sharedProvider);
    }

    public static MyCommentListViewModel newInstance(MyCommentListInputData myCommentListInputData, MyCommentListReducer reducer, MyCommentListMapper interactor, Workers shared, SavedStateHandle handle) {
        return new MyCommentListViewModel(myCommentListInputData, reducer, interactor, shared, handle);
    }

    /**
     * commentRepositoryProvider must yield MyCommentListInputData and interactorProvider a
     * MyCommentListMapper, matching constructor order; a wrong type throws ClassCastException.
     * Each call builds a new view model.
     */
    public MyCommentListViewModel get(SavedStateHandle handle) {
        return newInstance((MyCommentListInputData) commentRepositoryProvider.get(), (MyCommentListReducer) reducerProvider.get(), (MyCommentListMapper) interactorProvider.get(), (Workers) sharedProvider.get(), handle);
    }
}
