package app.torvibex.di;

import app.feedrouting.FeedRouterContract;
import app.navigation2.CommunitiesRouter;

/**
 * get() returns a FeedRouterContract that the module builds from a CommunitiesRouter.
 */
public final class CommunitiesListProvider implements K5.d_2 {
  private final CommunitiesModule module;

  private final d6.a_2 routerProvider;

  public CommunitiesListProvider(CommunitiesModule module,
      d6.a_2 routerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
  }

  @Override
  public FeedRouterContract get() {
    // The router provider must yield a CommunitiesRouter, otherwise this cast throws
    // ClassCastException.
    return provideCommunityLinkRouter(module, (CommunitiesRouter) routerProvider.get());
  }

  public static CommunitiesListProvider create(CommunitiesModule module,
      d6.a_2 routerProvider) {
    return new CommunitiesListProvider(module, routerProvider);
  }

  public static FeedRouterContract provideCommunityLinkRouter(CommunitiesModule instance,
      CommunitiesRouter router) {
    return K5.f_2.d(instance.createCommunityLinkRouter(router));
	}
}
