/*
 * Builds the SubscriptionTagListRouter from a ParentRouter. Each get() pulls the parent from the
 * dependency provider and passes it to the module's createTagListRouter.
 */
package app.subscriptiontags.di;

import parentrouter.ParentRouter;
import subscriptiontagrouter.SubscriptionTagListRouter;

public final class SubscriptionTagListRouterProvider implements dagger.internal.Factory {
  private final SubscriptionTagListFactory module;

  /**
   * A raw provider whose value must be a ParentRouter, checked only by the cast in get().
   */
  private final javax.inject.Provider dependencyProvider;

  public SubscriptionTagListRouterProvider(SubscriptionTagListFactory module,
      javax.inject.Provider dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public SubscriptionTagListRouter get() {
    return provideSubscriptionTagRouter(module, (ParentRouter) dependencyProvider.get());
  }

  public static SubscriptionTagListRouterProvider create(SubscriptionTagListFactory module,
      javax.inject.Provider dependencyProvider) {
    return new SubscriptionTagListRouterProvider(module, dependencyProvider);
  }

  public static SubscriptionTagListRouter provideSubscriptionTagRouter(SubscriptionTagListFactory instance,
      ParentRouter parentRouter) {
    // This is static, so callers can obtain the router without a provider instance. A null from
    // the module throws a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createTagListRouter(parentRouter));
	}
}
