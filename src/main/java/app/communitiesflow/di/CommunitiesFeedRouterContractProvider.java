package app.communitiesflow.di;

import feed.SearchListRouter;
import app.navigation.CommunitiesRouter;

/**
 * get() returns a SearchListRouter that the module builds from a CommunitiesRouter.
 */
public final class CommunitiesFeedRouterContractProvider implements dagger.internal.Factory {
  private final CommunitiesModule module;

  private final javax.inject.Provider routerProvider;

  public CommunitiesFeedRouterContractProvider(CommunitiesModule module,
      javax.inject.Provider routerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
  }

  @Override
  public SearchListRouter get() {
    // The router provider must yield a CommunitiesRouter, otherwise this cast throws
    // ClassCastException.
    return provideFeedRouterContract(module, (CommunitiesRouter) routerProvider.get());
  }

  public static CommunitiesFeedRouterContractProvider create(CommunitiesModule module,
      javax.inject.Provider routerProvider) {
    return new CommunitiesFeedRouterContractProvider(module, routerProvider);
  }

  public static SearchListRouter provideFeedRouterContract(CommunitiesModule instance,
      CommunitiesRouter router) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createFeedRouterContract(router));
	}
}
