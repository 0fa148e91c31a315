package ru.brilaro.android.feature.flow_settings;

import app.presentation.contracts.FlowRouter;

import ru.brilaro.android.feature.flow_settings.presentation.SettingsFlowViewModel;

import com.github.terrakok.cicerone.Navigator;
import com.github.terrakok.cicerone.NavigatorHolder;

/**
 * Same field-setting pattern as the other flows, but the router here is typed FlowRouter.
 * Values, including null, are stored unchecked.
 */
public abstract class SettingsFlowInjector {
    public static void injectNavigator(SettingsFlowFragment instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectNavigatorHolder(SettingsFlowFragment instance, NavigatorHolder navigatorHolder) {
        instance.navigatorHolder = navigatorHolder;
    }

    public static void injectRouter(SettingsFlowFragment instance, FlowRouter router) {
        instance.router = router;
    }

    public static void injectViewModelFactory(SettingsFlowFragment instance, SettingsFlowViewModel.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
