/*
 * Static setters that write router and viewModelFactory straight into a CommentListView's fields.
 * Those fields must be visible from this package, and anything that reads them has to run after
 * these calls.
 */
package ru.brilaro.android.common.view.comment.view;

import ru.brilaro.android.common.view.comment.presentation.CommentViewModel;

import report.CommentRouter;

public abstract class CommentListViewMembersInjector {
    public static void injectRouter(CommentListView instance, CommentRouter router) {
        instance.router = router;
    }

    public static void injectViewModelFactory(CommentListView instance,
                                              CommentViewModel.CommentViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
