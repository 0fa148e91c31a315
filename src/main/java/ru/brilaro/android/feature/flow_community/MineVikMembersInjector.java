package ru.brilaro.android.feature.flow_community;

import app.flow.community.MineVikNavigation;
import com.github.terrakok.cicerone.Navigator;
import com.github.terrakok.cicerone.NavigatorHolder;
import ru.brilaro.android.feature.flow_community.presentation.MineVikViewModel;

/**
 * The router here is typed MineVikNavigation. Fields are written directly without null
 * checks, so they must stay package-visible.
 */
public abstract class MineVikMembersInjector {
    public static void injectNavigator(MineVikFragment fragment, Navigator navigator) {
        fragment.navigator = navigator;
    }

    public static void injectNavigatorHolder(MineVikFragment fragment, NavigatorHolder navigatorHolder) {
        fragment.navigatorHolder = navigatorHolder;
    }

    public static void injectRouter(MineVikFragment fragment, MineVikNavigation router) {
        fragment.router = router;
    }

    public static void injectViewModelFactory(MineVikFragment fragment, MineVikViewModel.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
