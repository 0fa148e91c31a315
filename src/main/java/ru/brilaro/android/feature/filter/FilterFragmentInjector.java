/*
 * Static setters that place the view-model factory and the router straight into a FilterFragment's
 * fields. They must run before the fragment reads either field, and neither setter checks for
 * null.
 */
package ru.brilaro.android.feature.filter;

import filterrouter.FilterRouter;

import ru.brilaro.android.feature.filter.presentation.FilterViewModel;

public abstract class FilterFragmentInjector {

    public static void injectViewModelFactory(FilterFragment instance, FilterViewModel.Factory filterViewModelFactory) {
        instance.viewModelFactory = filterViewModelFactory;

    }

    public static void injectRouter(FilterFragment instance, FilterRouter router) {
        instance.router = router;

    }
}
