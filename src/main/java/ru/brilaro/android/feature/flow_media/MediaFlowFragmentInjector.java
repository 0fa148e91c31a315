/*
 * Static setters that write injected dependencies straight into a MediaFlowFragment's fields: its
 * view model factory, MediaFlowRouter, navigator holder and navigator. None of them checks for
 * null or returns a value, and a field stays unset until its setter is called.
 */
package ru.brilaro.android.feature.flow_media;

import router.MediaFlowRouter;
import ru.brilaro.android.feature.flow_media.presentation.MediaFlowViewModel;

import com.github.terrakok.cicerone.Navigator;
import com.github.terrakok.cicerone.NavigatorHolder;

public abstract class MediaFlowFragmentInjector {
    public static void injectViewModelFactory(MediaFlowFragment fragment, MediaFlowViewModel.Factory factory) {
        fragment.viewModelFactory = factory;
    }

    public static void injectRouter(MediaFlowFragment fragment, MediaFlowRouter router) {
        fragment.router = router;
    }

    public static void injectNavigatorHolder(MediaFlowFragment fragment, NavigatorHolder navigatorHolder) {
        fragment.navigatorHolder = navigatorHolder;
    }

    public static void injectNavigator(MediaFlowFragment fragment, Navigator navigator) {
        fragment.navigator = navigator;
    }
}
