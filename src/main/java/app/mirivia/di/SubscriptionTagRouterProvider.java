package app.mirivia.di;

import app.parentrouting.ParentRouter;
import authflow2.Router;

/**
 * The ParentRouter is fetched from the dependency provider on every get() and handed to the
 * module.
 */
public final class SubscriptionTagRouterProvider implements K5.d_2 {
  private final SubscriptionTagListFactory module;

  private final d6.a_2 dependencyProvider;

  public SubscriptionTagRouterProvider(SubscriptionTagListFactory module,
      d6.a_2 dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public Router get() {
    // Throws ClassCastException if the dependency provider yields something that is not a
    // ParentRouter.
    return provideSubscriptionTagRouter(module, (ParentRouter) dependencyProvider.get());
  }

  public static SubscriptionTagRouterProvider create(SubscriptionTagListFactory module,
      d6.a_2 dependencyProvider) {
    return new SubscriptionTagRouterProvider(module, dependencyProvider);
  }

  public static Router provideSubscriptionTagRouter(SubscriptionTagListFactory instance,
      ParentRouter parentRouter) {
    return K5.f_2.d(instance.createTagListRouter(parentRouter));
	}
}
