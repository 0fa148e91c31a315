/*
 * Static setters that fill a SubscriptionsFlowFragment's navigator, navigator holder, router and
 * view-model factory by direct field assignment. They make no checks, so null values pass through
 * and later calls replace earlier ones.
 */
package ru.brilaro.android.feature.flow_subscriptions;

import parentrouter.ParentRouter;
import ru.brilaro.android.feature.flow_subscriptions.presentation.SubscriptionsFlowViewModel;

import com.github.terrakok.cicerone.Navigator;
import com.github.terrakok.cicerone.NavigatorHolder;

public abstract class SubscriptionsFlowInjector {
    public static void injectNavigator(SubscriptionsFlowFragment instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectNavigatorHolder(SubscriptionsFlowFragment instance, NavigatorHolder navigatorHolder) {
        instance.navigatorHolder = navigatorHolder;
    }

    /**
     * The router here is a ParentRouter, so the fragment's router field must accept that type.
     */
    public static void injectRouter(SubscriptionsFlowFragment instance, ParentRouter router) {
        instance.router = router;
    }

    public static void injectViewModelFactory(SubscriptionsFlowFragment instance, SubscriptionsFlowViewModel.ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
