/*
 * Static setters that assign a SavedFlowFragment's navigator, navigator holder, router and
 * view-model factory fields directly. They check nothing, so null is stored as given and repeated
 * calls overwrite.
 */
package ru.brilaro.android.feature.flow_saved;

import app.router.main.SavedFlowRouter;
import ru.brilaro.android.feature.flow_saved.presentation.SavedFlowViewModel;

import com.github.terrakok.cicerone.Navigator;
import com.github.terrakok.cicerone.NavigatorHolder;

public abstract class SavedFlowInjector {
    public static void injectNavigator(SavedFlowFragment instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectNavigatorHolder(SavedFlowFragment instance, NavigatorHolder navigatorHolder) {
        instance.navigatorHolder = navigatorHolder;
    }

    /**
     * The router is typed SavedFlowRouter, so only a value of that type can be passed in.
     */
    public static void injectRouter(SavedFlowFragment instance, SavedFlowRouter router) {
        instance.router = router;
    }

    public static void injectViewModelFactory(SavedFlowFragment instance, SavedFlowViewModel.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
