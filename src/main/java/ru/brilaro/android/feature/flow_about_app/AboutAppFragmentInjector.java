/*
 * Static setters write the four injected members of AboutAppFragment straight into its fields:
 * navigator, navigator holder, router and view-model factory. Each setter only assigns, so a
 * second call replaces the earlier value.
 */
package ru.brilaro.android.feature.flow_about_app;

import app.common.view.CommonView;

import ru.brilaro.android.feature.flow_about_app.presentation.AboutAppViewModel;

import com.github.terrakok.cicerone.Navigator;
import com.github.terrakok.cicerone.NavigatorHolder;

public abstract class AboutAppFragmentInjector {

    public static void injectNavigator(AboutAppFragment instance, Navigator navigator) {
        instance.navigator = navigator;

    }

    public static void injectNavigatorHolder(AboutAppFragment instance, NavigatorHolder navigatorHolder) {
        instance.navigatorHolder = navigatorHolder;

    }

    /**
     * The router arrives typed as CommonView, which the fragment's router field must accept.
     */
    public static void injectRouter(AboutAppFragment instance, CommonView router) {
        instance.router = router;

    }

    public static void injectViewModelFactory(AboutAppFragment instance, AboutAppViewModel.Factory aboutAppViewModelFactory) {
        instance.viewModelFactory = aboutAppViewModelFactory;

    }
}
