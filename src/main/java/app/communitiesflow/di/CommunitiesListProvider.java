package app.communitiesflow.di;

import feed.SearchListRouter;
import app.navigation.CommunitiesRouter;

/**
 * get() returns a SearchListRouter that the module builds from a CommunitiesRouter.
 */
public final class CommunitiesListProvider implements dagger.internal.Factory {
  private final CommunitiesModule module;

  private final javax.inject.Provider routerProvider;

  public CommunitiesListProvider(CommunitiesModule module,
      javax.inject.Provider routerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
  }

  @Override
  public SearchListRouter get() {
    // The router provider must yield a CommunitiesRouter, otherwise this cast throws
    // ClassCastException.
    return provideCommunityLinkRouter(module, (CommunitiesRouter) routerProvider.get());
  }

  public static CommunitiesListProvider create(CommunitiesModule module,
      javax.inject.Provider routerProvider) {
    return new CommunitiesListProvider(module, routerProvider);
  }

  public static SearchListRouter provideCommunityLinkRouter(CommunitiesModule instance,
      CommunitiesRouter router) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createCommunityLinkRouter(router));
	}
}
