/*
 * Static setters that write a navigator, navigator holder, router and view model factory straight
 * into a CommunityFlowFragment's fields. Each method sets one field on its own, so no call order
 * is needed, and a repeated call keeps only the last value.
 */
package ru.brilaro.android.feature.flow_community;

import app.flow.community.CommunityFlowNavigation;
import com.github.terrakok.cicerone.Navigator;
import com.github.terrakok.cicerone.NavigatorHolder;
import ru.brilaro.android.feature.flow_community.presentation.CommunityFlowViewModel;

/**
 * The router here is typed CommunityFlowNavigation. Fields are written directly without null
 * checks, so they must stay package-visible.
 */
public abstract class CommunityFlowMembersInjector {
    public static void injectNavigator(CommunityFlowFragment fragment, Navigator navigator) {
        fragment.navigator = navigator;
    }

    public static void injectNavigatorHolder(CommunityFlowFragment fragment, NavigatorHolder navigatorHolder) {
        fragment.navigatorHolder = navigatorHolder;
    }

    public static void injectRouter(CommunityFlowFragment fragment, CommunityFlowNavigation router) {
        fragment.router = router;
    }

    /**
     * Stores the factory rather than a view model, because CommunityFlowViewModel.Factory.create
     * needs a SavedStateHandle to produce one.
     */
    public static void injectViewModelFactory(CommunityFlowFragment fragment, CommunityFlowViewModel.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
