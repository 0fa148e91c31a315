/*
 * Static setters that write a router and a view-model factory straight into a
 * CommunitiesFilterFragment's fields. They must run before the fragment reads either field, and
 * neither setter checks its argument for null.
 */
package ru.brilaro.android.feature.communities_filter;

import app.navigation.CommunitiesRouter;
import ru.brilaro.android.feature.communities_filter.presentation.CommunitiesFilterViewModel;

public abstract class CommunitiesFilterFragmentInjector {

  public static void injectRouter(CommunitiesFilterFragment instance, CommunitiesRouter router) {
    instance.router = router;
  }

  public static void injectViewModelFactory(CommunitiesFilterFragment instance,
      CommunitiesFilterViewModel.Factory filterViewModelFactory) {
    instance.viewModelFactory = filterViewModelFactory;
  }
}
