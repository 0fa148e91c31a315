/*
 * Assigns each dependency of `AnswersListFragment` straight into one of its fields: the answers
 * list view model factory and router, plus the write-comment view model factory and router.
 * Writing the fields from a separate class requires them to be visible to this package. Each
 * setter touches only one field and can be called in any order.
 */
package ru.brilaro.android.feature.answers_list;

import search.router.AnswersListRouter;

import ru.brilaro.android.feature.write_comment.WriteCommentRouter;

import ru.brilaro.android.feature.answers_list.presentation.AnswersListViewModel;
import ru.brilaro.android.feature.write_comment.presentation.WriteCommentViewModel;

public abstract class AnswersListFragmentInjector {

    public static void setViewModelFactory(AnswersListFragment answersListFragment, AnswersListViewModel.Factory factory) {
        answersListFragment.viewModelFactory = factory;
    }

    public static void setRouter(AnswersListFragment answersListFragment, AnswersListRouter answersListRouter) {
        answersListFragment.router = answersListRouter;
    }

    /**
     * This is the factory for the write-comment screen embedded in the answers list, not the
     * list's own factory; it fills a separate field.
     */
    public static void setWriteCommentViewModelFactory(AnswersListFragment answersListFragment, WriteCommentViewModel.ViewModelFactory viewModelFactory) {
        answersListFragment.writeCommentViewModelFactory = viewModelFactory;
    }

    public static void setWriteCommentRouter(AnswersListFragment answersListFragment, WriteCommentRouter writeCommentRouter) {
        answersListFragment.writeCommentRouter = writeCommentRouter;
    }
}
