/*
 * Assigns a CommunityPostsSubFlowFragment's navigation and view model dependencies directly into
 * its fields, one static setter per field. There is no validation and no required order, and each
 * call replaces any earlier value.
 */
package ru.brilaro.android.feature.sub_flow_community_posts;

import ru.brilaro.android.feature.sub_flow_community_posts.presentation.CommunityPostsSubFlowViewModel;

import com.github.terrakok.cicerone.Navigator;
import com.github.terrakok.cicerone.NavigatorHolder;
import subflow.router.CommunityPostsSubFlowRouter;

public abstract class CommunityPostsSubFlowFragmentInjector {
    /**
     * Sets the Cicerone Navigator that the fragment keeps in its navigator field.
     */
    public static void injectNavigator(CommunityPostsSubFlowFragment communityPostsSubFlowFragment, Navigator navigator) {
        communityPostsSubFlowFragment.navigator = navigator;
    }

    /**
     * Sets the Cicerone NavigatorHolder, the object a Navigator is attached to and detached from.
     */
    public static void injectNavigatorHolder(CommunityPostsSubFlowFragment communityPostsSubFlowFragment, NavigatorHolder navigatorHolder) {
        communityPostsSubFlowFragment.navigatorHolder = navigatorHolder;
    }

    public static void injectRouter(CommunityPostsSubFlowFragment communityPostsSubFlowFragment, CommunityPostsSubFlowRouter router) {
        communityPostsSubFlowFragment.router = router;
    }

    public static void injectViewModelFactory(CommunityPostsSubFlowFragment communityPostsSubFlowFragment, CommunityPostsSubFlowViewModel.Factory viewModelFactory) {
        communityPostsSubFlowFragment.viewModelFactory = viewModelFactory;
    }
}
