/*
 * Injects an IgnoreFlowFragment's navigator, navigator holder, IgnoreRouter and
 * IgnoreFlowViewModel.Factory. Each static method is a single field assignment on the given
 * fragment, with no checks and no shared state, so the order of calls does not matter and passing
 * null leaves the field null.
 */
package ru.brilaro.android.feature.flow_ignore;

import ignoreflow.IgnoreRouter;
import com.github.terrakok.cicerone.Navigator;
import com.github.terrakok.cicerone.NavigatorHolder;
import ru.brilaro.android.feature.flow_ignore.presentation.IgnoreFlowViewModel;

public abstract class IgnoreFlowMembersInjector {
    public static void injectNavigator(IgnoreFlowFragment fragment, Navigator navigator) {
        fragment.navigator = navigator;
    }

    public static void injectNavigatorHolder(IgnoreFlowFragment fragment, NavigatorHolder navigatorHolder) {
        fragment.navigatorHolder = navigatorHolder;
    }

    public static void injectRouter(IgnoreFlowFragment fragment, IgnoreRouter router) {
        fragment.router = router;
    }

    public static void injectViewModelFactory(IgnoreFlowFragment fragment, IgnoreFlowViewModel.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
