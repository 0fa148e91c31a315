/*
 * Static setters that put a MyCommentsFlowRouter and a MyCommentListViewModel.Factory into fields
 * of a MyCommentListFragment. Each one only overwrites its own field, with no ordering between
 * them.
 */
package ru.brilaro.android.feature.my_comment_list;

import mycommentsflow.MyCommentsFlowRouter;
import ru.brilaro.android.feature.my_comment_list.presentation.MyCommentListViewModel;

public abstract class MyCommentListFragmentMembersInjector {

    public static void injectRouter(MyCommentListFragment myCommentListFragment, MyCommentsFlowRouter router) {
        myCommentListFragment.router = router;
    }

    public static void injectViewModelFactory(MyCommentListFragment myCommentListFragment, MyCommentListViewModel.Factory factory) {
        myCommentListFragment.viewModelFactory = factory;
    }

}
