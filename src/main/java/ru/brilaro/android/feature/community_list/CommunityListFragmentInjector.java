/*
 * Static setters that assign the view-model factory and the filter router directly into a
 * CommunityListFragment's fields. Call them before the fragment uses either value; neither setter
 * checks its argument for null.
 */
package ru.brilaro.android.feature.community_list;

import app.router.communityfilter.CommunityFilterRouter;
import ru.brilaro.android.feature.community_list.presentation.CommunityListViewModel;

public abstract class CommunityListFragmentInjector {
    public static void injectViewModelFactory(CommunityListFragment instance, CommunityListViewModel.Factory communitiesViewModelFactory) {
        instance.viewModelFactory = communitiesViewModelFactory;
    }

    public static void injectRouter(CommunityListFragment instance, CommunityFilterRouter router) {
        instance.router = router;
    }
}
