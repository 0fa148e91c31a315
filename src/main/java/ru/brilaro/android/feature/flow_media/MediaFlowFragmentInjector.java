package ru.brilaro.android.feature.flow_media;

import mediaflow.Cache;
import ru.brilaro.android.feature.flow_media.presentation.MediaFlowViewModel;

import z0.i_2;
import z0.j;

/**
 * Static setters that assign the fragment's fields directly, without null checks. Each field stays
 * unset until its setter has run.
 */
public abstract class MediaFlowFragmentInjector {
    public static void injectViewModelFactory(MediaFlowFragment fragment, MediaFlowViewModel.Factory factory) {
        fragment.viewModelFactory = factory;
    }

    public static void injectRouter(MediaFlowFragment fragment, Cache router) {
        fragment.router = router;
    }

    public static void injectNavigatorHolder(MediaFlowFragment fragment, j navigatorHolder) {
        fragment.navigatorHolder = navigatorHolder;
    }

    public static void injectNavigator(MediaFlowFragment fragment, i_2 navigator) {
        fragment.navigator = navigator;
    }
}
