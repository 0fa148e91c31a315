/*
 * Static setters that place injected dependencies into a MainFlowFragment's fields: the view model
 * factory, router, navigator holder and navigator. Each setter writes one field directly and
 * returns nothing, so a field stays unset until its matching setter runs.
 */
package ru.brilaro.android.feature.flow_main;

import auth.flow.view.MainFlowRouter;
import ru.brilaro.android.feature.flow_main.presentation.MainFlowViewModel;

import com.github.terrakok.cicerone.Navigator;
import com.github.terrakok.cicerone.NavigatorHolder;

public abstract class MainFlowFragmentInjector {
    public static void injectViewModelFactory(MainFlowFragment fragment, MainFlowViewModel.Factory factory) {
        fragment.viewModelFactory = factory;
    }

    public static void injectRouter(MainFlowFragment fragment, MainFlowRouter router) {
        fragment.router = router;
    }

    public static void injectNavigatorHolder(MainFlowFragment fragment, NavigatorHolder navigatorHolder) {
        fragment.navigatorHolder = navigatorHolder;
    }

    public static void injectNavigator(MainFlowFragment fragment, Navigator navigator) {
        fragment.navigator = navigator;
    }
}
