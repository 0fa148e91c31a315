package app.torvibex.di;

import app.navigation2.CommunitiesRouter;
import ru.brilaro.android.feature.main.router.MainRouter;

/**
 * The MainRouter is obtained again on each get() call and then passed to the module.
 */
public final class CommunitiesRouterProvider implements K5.d_2 {
  private final CommunitiesModule module;

  private final d6.a_2 routerProvider;

  public CommunitiesRouterProvider(CommunitiesModule module,
      d6.a_2 routerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
  }

  @Override
  public CommunitiesRouter get() {
    // Throws ClassCastException if routerProvider yields an object that is not a MainRouter.
    return provideCommunitiesRouter(module, (MainRouter) routerProvider.get());
  }

  public static CommunitiesRouterProvider create(CommunitiesModule module,
      d6.a_2 routerProvider) {
    return new CommunitiesRouterProvider(module, routerProvider);
  }

  public static CommunitiesRouter provideCommunitiesRouter(CommunitiesModule instance,
      MainRouter router) {
    return K5.f_2.d(instance.createCommunitiesRouter(router));
	}
}
