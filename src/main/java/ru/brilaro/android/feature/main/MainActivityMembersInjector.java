package ru.brilaro.android.feature.main;

import ru.brilaro.android.feature.main.presentation.MainViewModel;
import ru.brilaro.android.feature.main.router.MainRouter;

import z0.i_2;
import z0.j;

/**
 * Assigns MainActivity fields directly, one setter per field; they must stay reachable from this
 * package, and arguments are stored without null checks.
 */
public abstract class MainActivityMembersInjector {

    public static void injectNavigatorHolder(MainActivity mainActivity, j navigatorHolder) {
        mainActivity.navigatorHolder = navigatorHolder;
    }

    public static void injectNavigator(MainActivity mainActivity, i_2 navigator) {
        mainActivity.navigator = navigator;
    }

    public static void injectRouter(MainActivity mainActivity, MainRouter mainRouter) {
        mainActivity.router = mainRouter;
    }

    public static void injectViewModelFactory(MainActivity mainActivity, MainViewModel.Factory viewModelFactory) {
        mainActivity.viewModelFactory = viewModelFactory;
    }

}
