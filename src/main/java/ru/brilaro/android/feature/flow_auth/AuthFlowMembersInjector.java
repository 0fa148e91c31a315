/*
 * Writes the four injectable fields of an AuthFlowFragment, covering the Cicerone navigator, the
 * navigator holder, the AuthRouter and the view model factory. Each static method performs one
 * direct assignment with no validation, so a null argument is stored as is and calls can happen in
 * any order.
 */
package ru.brilaro.android.feature.flow_auth;

import flow.authrouter.AuthRouter;
import com.github.terrakok.cicerone.Navigator;
import com.github.terrakok.cicerone.NavigatorHolder;
import ru.brilaro.android.feature.flow_auth.presentation.AuthFlowViewModel;

public abstract class AuthFlowMembersInjector {
    public static void injectNavigator(AuthFlowFragment fragment, Navigator navigator) {
        fragment.navigator = navigator;
    }

    public static void injectNavigatorHolder(AuthFlowFragment fragment, NavigatorHolder navigatorHolder) {
        fragment.navigatorHolder = navigatorHolder;
    }

    public static void injectRouter(AuthFlowFragment fragment, AuthRouter router) {
        fragment.router = router;
    }

    public static void injectViewModelFactory(AuthFlowFragment fragment, AuthFlowViewModel.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
