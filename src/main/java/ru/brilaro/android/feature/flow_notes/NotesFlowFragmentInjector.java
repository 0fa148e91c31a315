/*
 * Static setters that put injected dependencies into a NotesFlowFragment: its view model factory,
 * NotesFlowRouter, navigator holder and navigator. Each setter writes one field directly, without
 * checks, and returns nothing, so the setters can run in any order.
 */
package ru.brilaro.android.feature.flow_notes;

import app.authflow.NotesFlowRouter;
import ru.brilaro.android.feature.flow_notes.presentation.NotesFlowViewModel;

import com.github.terrakok.cicerone.Navigator;
import com.github.terrakok.cicerone.NavigatorHolder;

public abstract class NotesFlowFragmentInjector {
    public static void injectViewModelFactory(NotesFlowFragment fragment, NotesFlowViewModel.Factory factory) {
        fragment.viewModelFactory = factory;
    }

    public static void injectRouter(NotesFlowFragment fragment, NotesFlowRouter router) {
        fragment.router = router;
    }

    public static void injectNavigatorHolder(NotesFlowFragment fragment, NavigatorHolder navigatorHolder) {
        fragment.navigatorHolder = navigatorHolder;
    }

    public static void injectNavigator(NotesFlowFragment fragment, Navigator navigator) {
        fragment.navigator = navigator;
    }
}
