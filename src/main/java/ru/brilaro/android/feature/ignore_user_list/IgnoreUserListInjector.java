/*
 * Static setters assign an IgnoreUserListRouter and an IgnoreUserListViewModel.Factory directly to
 * an IgnoreUserListFragment's fields, without null checks.
 */
package ru.brilaro.android.feature.ignore_user_list;

import ru.brilaro.android.feature.ignore_user_list.presentation.IgnoreUserListViewModel;

import ignoreusers.IgnoreUserListRouter;
public abstract class IgnoreUserListInjector {

    public static void setRouter(IgnoreUserListFragment instance, IgnoreUserListRouter object) {
        instance.router = object;
    }

    public static void setViewModelFactory(
            IgnoreUserListFragment instance,
            IgnoreUserListViewModel.Factory object
    ) {
        instance.viewModelFactory = object;
    }
}
