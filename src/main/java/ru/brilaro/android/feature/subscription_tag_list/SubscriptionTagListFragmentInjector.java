/*
 * Injects a router and a view model factory into a SubscriptionTagListFragment by assigning its
 * fields directly, with no null checks; each call replaces the previous value.
 */
package ru.brilaro.android.feature.subscription_tag_list;

import subscriptiontagrouter.SubscriptionTagListRouter;

import ru.brilaro.android.feature.subscription_tag_list.presentation.SubscriptionTagListViewModel;

public abstract class SubscriptionTagListFragmentInjector {

    public static void injectRouter(SubscriptionTagListFragment subscriptionTagListFragment, SubscriptionTagListRouter router) {
        subscriptionTagListFragment.router = router;
    }

    /**
     * Sets the factory the fragment uses to create its SubscriptionTagListViewModel.
     */
    public static void injectViewModelFactory(SubscriptionTagListFragment subscriptionTagListFragment, SubscriptionTagListViewModel.Factory factory) {
        subscriptionTagListFragment.viewModelFactory = factory;
    }

}
