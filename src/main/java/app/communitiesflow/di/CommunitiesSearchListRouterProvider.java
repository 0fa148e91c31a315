/*
 * Each get() fetches a fresh value from the CommunitiesRouter provider, so the module's
 * createSearchListRouter runs again every time and neither value is cached.
 */
package app.communitiesflow.di;

import feed.SearchListRouter;
import app.navigation.CommunitiesRouter;

/**
 * get() returns a SearchListRouter that the module builds from a CommunitiesRouter.
 */
public final class CommunitiesSearchListRouterProvider implements dagger.internal.Factory {
  /**
   * The module whose factory method performs the actual conversion.
   */
  private final CommunitiesModule module;

  private final javax.inject.Provider routerProvider;

  public CommunitiesSearchListRouterProvider(CommunitiesModule module,
      javax.inject.Provider routerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
  }

  @Override
  public SearchListRouter get() {
    // The raw provider's result must be a CommunitiesRouter, or the cast throws.
    return provideSearchListRouter(module, (CommunitiesRouter) routerProvider.get());
  }

  public static CommunitiesSearchListRouterProvider create(CommunitiesModule module,
      javax.inject.Provider routerProvider) {
    return new CommunitiesSearchListRouterProvider(module, routerProvider);
  }

  public static SearchListRouter provideSearchListRouter(CommunitiesModule instance,
      CommunitiesRouter router) {
    // A null from createSearchListRouter triggers a NullPointerException instead of producing a
    // null binding.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createSearchListRouter(router));
	}
}
