/*
 * Turns the MainRouter from its provider into a UserPostsRouter via
 * UserPostsModule.createUserPostsRouter, and repeats both steps on every get() call.
 */
package app.userpostsflow.di;

import userpostsrouter.UserPostsRouter;
import ru.brilaro.android.feature.main.router.MainRouter;

public final class UserPostsRouterProvider implements dagger.internal.Factory {
  private final UserPostsModule module;

  private final javax.inject.Provider routerProvider;

  public UserPostsRouterProvider(UserPostsModule module, javax.inject.Provider routerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
  }

  @Override
  public UserPostsRouter get() {
    // The cast is needed because routerProvider is a raw Provider, and a value that is not a
    // MainRouter throws a ClassCastException.
    return provideUserPostsRouter(module, (MainRouter) routerProvider.get());
  }

  public static UserPostsRouterProvider create(UserPostsModule module,
      javax.inject.Provider routerProvider) {
    return new UserPostsRouterProvider(module, routerProvider);
  }

  public static UserPostsRouter provideUserPostsRouter(UserPostsModule instance, MainRouter router) {
    // Throws a NullPointerException if the module returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createUserPostsRouter(router));
	}
}
