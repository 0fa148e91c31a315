/*
 * Copies injected dependencies into a SubscriptionCommunityListFragment's fields, one static
 * method per field. The methods do not check for null, and a repeated call simply overwrites the
 * field.
 */
package ru.brilaro.android.feature.subscription_community_list;

import flow.communitylink.CommunityLinkRouter;
import ru.brilaro.android.feature.subscription_community_list.presentation.SubscriptionCommunityListViewModel;

public abstract class SubscriptionCommunityListFragmentInjector {

    /**
     * The parameter is named navigator, but it is a CommunityLinkRouter and is stored in the
     * fragment's router field.
     */
    public static void injectRouter(SubscriptionCommunityListFragment subscriptionCommunityListFragment, CommunityLinkRouter navigator) {
        subscriptionCommunityListFragment.router = navigator;
    }

    /**
     * Sets the factory that the fragment uses to create its view model.
     */
    public static void injectViewModelFactory(SubscriptionCommunityListFragment subscriptionCommunityListFragment, SubscriptionCommunityListViewModel.ViewModelFactory factory) {
        subscriptionCommunityListFragment.viewModelFactory = factory;
    }

}
