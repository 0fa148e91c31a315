/*
 * Static setters that assign a Cicerone NavigatorHolder, a Navigator, a MainRouter and a
 * MainViewModel.Factory into fields of MainActivity. Each setter writes only its own field and has
 * no ordering with the others, and a later call replaces the earlier value.
 */
package ru.brilaro.android.feature.main;

import ru.brilaro.android.feature.main.presentation.MainViewModel;
import ru.brilaro.android.feature.main.router.MainRouter;

import com.github.terrakok.cicerone.Navigator;
import com.github.terrakok.cicerone.NavigatorHolder;

public abstract class MainActivityMembersInjector {

    /**
     * The activity keeps the holder and the navigator separately, which lets it attach the
     * navigator to the holder itself.
     */
    public static void injectNavigatorHolder(MainActivity mainActivity, NavigatorHolder navigatorHolder) {
        mainActivity.navigatorHolder = navigatorHolder;
    }

    public static void injectNavigator(MainActivity mainActivity, Navigator navigator) {
        mainActivity.navigator = navigator;
    }

    public static void injectRouter(MainActivity mainActivity, MainRouter mainRouter) {
        mainActivity.router = mainRouter;
    }

    public static void injectViewModelFactory(MainActivity mainActivity, MainViewModel.Factory viewModelFactory) {
        mainActivity.viewModelFactory = viewModelFactory;
    }

}
