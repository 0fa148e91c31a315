/*
 * Writes a view model factory and a router straight into a SubscriptionUserListFragment's fields.
 * Both setters must run before the fragment uses either field.
 */
package ru.brilaro.android.feature.subscription_user_list;

import ru.brilaro.android.feature.subscription_user_list.presentation.SubscriptionUserListViewModel;
import parentrouter.ParentRouter;
public abstract class SubscriptionUserListFragmentInjector {
    public static void setViewModelFactory(SubscriptionUserListFragment fragment, SubscriptionUserListViewModel.ViewModelFactory factory) {
        fragment.viewModelFactory = factory;
    }

    public static void setRouter(SubscriptionUserListFragment fragment, ParentRouter router) {
        fragment.router = router;
    }
}
