/*
 * Static setters that write injected dependencies into a MyCommentsFlowFragment: the view model
 * factory, MyCommentsFlowRouter, navigator holder and navigator. Each setter assigns one field
 * directly and checks nothing, so the order of the calls does not matter.
 */
package ru.brilaro.android.feature.flow_my_comments;

import mycommentsflow.MyCommentsFlowRouter;
import ru.brilaro.android.feature.flow_my_comments.presentation.MyCommentsFlowViewModel;

import com.github.terrakok.cicerone.Navigator;
import com.github.terrakok.cicerone.NavigatorHolder;

public abstract class MyCommentsFlowFragmentInjector {
    public static void injectViewModelFactory(MyCommentsFlowFragment fragment, MyCommentsFlowViewModel.Factory factory) {
        fragment.viewModelFactory = factory;
    }

    public static void injectRouter(MyCommentsFlowFragment fragment, MyCommentsFlowRouter router) {
        fragment.router = router;
    }

    public static void injectNavigatorHolder(MyCommentsFlowFragment fragment, NavigatorHolder navigatorHolder) {
        fragment.navigatorHolder = navigatorHolder;
    }

    public static void injectNavigator(MyCommentsFlowFragment fragment, Navigator navigator) {
        fragment.navigator = navigator;
    }
}
