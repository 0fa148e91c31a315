package ru.brilaro.android.feature.flow_about_app;

import app.common.view.CommonView;

import ru.brilaro.android.feature.flow_about_app.presentation.SyveLinViewModel;

import z0.i_2;
import z0.j;

/**
 * Plain field setters: each stores its argument on the fragment as given, with no null check. The
 * CommonView argument goes into the field named router.
 */
public abstract class SyveLinFragmentInjector {

    public static void injectNavigator(SyveLinFragment instance, i_2 navigator) {
        instance.navigator = navigator;

    }

    public static void injectNavigatorHolder(SyveLinFragment instance, j navigatorHolder) {
        instance.navigatorHolder = navigatorHolder;

    }

    public static void injectRouter(SyveLinFragment instance, CommonView router) {
        instance.router = router;

    }

    public static void injectViewModelFactory(SyveLinFragment instance, SyveLinViewModel.Factory syveLinViewModelFactory) {
        instance.viewModelFactory = syveLinViewModelFactory;

    }
}
