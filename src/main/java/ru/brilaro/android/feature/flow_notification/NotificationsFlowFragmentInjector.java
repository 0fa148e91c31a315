/*
 * Lets injection code give a NotificationsFlowFragment its dependencies by writing straight into
 * its fields, with one static setter per field.
 */
package ru.brilaro.android.feature.flow_notification;

import notificationsrouter.FlowRouter;
import ru.brilaro.android.feature.flow_notification.presentation.NotificationsFlowViewModel;

import com.github.terrakok.cicerone.Navigator;
import com.github.terrakok.cicerone.NavigatorHolder;

/**
 * The class is abstract and has only static methods, so it is never instantiated. The four setters
 * change separate fields and can run in any order, but each one dereferences instance and fails on
 * null.
 */
public abstract class NotificationsFlowFragmentInjector {

    public static void setViewModelFactory(NotificationsFlowFragment instance, NotificationsFlowViewModel.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void setRouter(NotificationsFlowFragment instance, FlowRouter router) {
        instance.router = router;
    }

    public static void setNavigator(NotificationsFlowFragment instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    public static void setNavigatorHolder(NotificationsFlowFragment instance, NavigatorHolder navigatorHolder) {
        instance.navigatorHolder = navigatorHolder;
    }

}
