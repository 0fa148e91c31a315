package ru.brilaro.android.feature.flow_about_app;

import app.common.view.CommonView;

import ru.brilaro.android.feature.flow_about_app.presentation.SyveLinViewModel;

import com.github.terrakok.cicerone.Navigator;
import com.github.terrakok.cicerone.NavigatorHolder;

/**
 * Plain field setters: each stores its argument on the fragment as given, with no null check. The
 * CommonView argument goes into the field named router.
 */
public abstract class SyveLinFragmentInjector {

    public static void injectNavigator(SyveLinFragment instance, Navigator navigator) {
        instance.navigator = navigator;

    }

    public static void injectNavigatorHolder(SyveLinFragment instance, NavigatorHolder navigatorHolder) {
        instance.navigatorHolder = navigatorHolder;

    }

    public static void injectRouter(SyveLinFragment instance, CommonView router) {
        instance.router = router;

    }

    public static void injectViewModelFactory(SyveLinFragment instance, SyveLinViewModel.Factory syveLinViewModelFactory) {
        instance.viewModelFactory = syveLinViewModelFactory;

    }
}
