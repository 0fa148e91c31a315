/*
 * Static setters that fill a RatedPostsFlowFragment's navigator, navigator holder, router and
 * view-model factory fields by direct assignment. The class holds no state of its own, and the
 * fragment's fields must not be private for these assignments to compile.
 */
package ru.brilaro.android.feature.flow_rated_posts;

import app.presentation.contracts.FlowRouter;
import ru.brilaro.android.feature.flow_rated_posts.presentation.RatedPostsFlowViewModel;

import com.github.terrakok.cicerone.Navigator;
import com.github.terrakok.cicerone.NavigatorHolder;

public abstract class RatedPostsFlowInjector {
    public static void injectNavigator(RatedPostsFlowFragment instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectNavigatorHolder(RatedPostsFlowFragment instance, NavigatorHolder navigatorHolder) {
        instance.navigatorHolder = navigatorHolder;
    }

    /**
     * The router here is typed FlowRouter. Any value, null included, is stored as given, and a
     * later call replaces the earlier one.
     */
    public static void injectRouter(RatedPostsFlowFragment instance, FlowRouter router) {
        instance.router = router;
    }

    public static void injectViewModelFactory(RatedPostsFlowFragment instance, RatedPostsFlowViewModel.ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
