/*
 * Static setters assign an IgnoreRouter and an IgnorePostListViewModelFactory straight to an
 * IgnorePostListFragment's fields. There is no null check and no return value.
 */
package ru.brilaro.android.feature.ignore_post_list;

import ignoreflow.IgnoreRouter;

import ru.brilaro.android.feature.ignore_post_list.presentation.IgnorePostListViewModel;

public abstract class IgnorePostListInjector {

    public static void setRouter(IgnorePostListFragment instance, IgnoreRouter object) {
        instance.router = object;
    }

    public static void setViewModelFactory(
            IgnorePostListFragment instance,
            IgnorePostListViewModel.IgnorePostListViewModelFactory object
    ) {
        instance.viewModelFactory = object;
    }
}
