package app.bradero.di;

import app.userpostsnavigation.UserPostsRouter;
import ru.brilaro.android.feature.main.router.MainRouter;

/**
 * The MainRouter is obtained again on each get() call and then handed to the module.
 */
public final class UserPostsRouterProvider implements K5.d_2 {
  private final UserPostsModule module;

  private final d6.a_2 routerProvider;

  public UserPostsRouterProvider(UserPostsModule module, d6.a_2 routerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
  }

  @Override
  public UserPostsRouter get() {
    // Throws ClassCastException if routerProvider yields an object that is not a MainRouter.
    return provideUserPostsRouter(module, (MainRouter) routerProvider.get());
  }

  public static UserPostsRouterProvider create(UserPostsModule module,
      d6.a_2 routerProvider) {
    return new UserPostsRouterProvider(module, routerProvider);
  }

  public static UserPostsRouter provideUserPostsRouter(UserPostsModule instance, MainRouter router) {
    return K5.f_2.d(instance.createUserPostsRouter(router));
	}
}
