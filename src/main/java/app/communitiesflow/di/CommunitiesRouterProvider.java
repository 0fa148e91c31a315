/*
 * Supplies the CommunitiesRouter by passing the MainRouter from its provider to
 * CommunitiesModule.createCommunitiesRouter on every get() call.
 */
package app.communitiesflow.di;

import app.navigation.CommunitiesRouter;
import ru.brilaro.android.feature.main.router.MainRouter;

public final class CommunitiesRouterProvider implements dagger.internal.Factory {
  private final CommunitiesModule module;

  private final javax.inject.Provider routerProvider;

  public CommunitiesRouterProvider(CommunitiesModule module,
      javax.inject.Provider routerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
  }

  @Override
  public CommunitiesRouter get() {
    // The unchecked provider result is cast to MainRouter, and any other type throws a
    // ClassCastException.
    return provideCommunitiesRouter(module, (MainRouter) routerProvider.get());
  }

  public static CommunitiesRouterProvider create(CommunitiesModule module,
      javax.inject.Provider routerProvider) {
    return new CommunitiesRouterProvider(module, routerProvider);
  }

  public static CommunitiesRouter provideCommunitiesRouter(CommunitiesModule instance,
      MainRouter router) {
    // A null router from the module makes this throw instead of returning null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createCommunitiesRouter(router));
	}
}
