/*
 * Dagger factory for SearchListRouter. Each get() takes a MainRouter from routerProvider, and
 * provideProfileRouter passes it to the module's provideSearchListRouter. That wraps it with the
 * module's shared Cicerone router in a new MainFlowRouterImpl, so search list navigation runs on
 * the same flow back stack as the other main flow routers.
 */
package app.mainflow.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import feed.SearchListRouter;
import javax.inject.Provider;
import ru.brilaro.android.feature.main.router.MainRouter;

public final class MainFlowSearchListRouterFactory implements Factory<SearchListRouter> {
  private final MainFlowNavigationModule component;

  /**
   * Not read until get() is called.
   */
  private final Provider<MainRouter> routerProvider;

  public MainFlowSearchListRouterFactory(MainFlowNavigationModule component,
      Provider<MainRouter> routerProvider) {
    this.component = component;
    this.routerProvider = routerProvider;
  }

  public static MainFlowSearchListRouterFactory create(MainFlowNavigationModule component,
      Provider<MainRouter> routerProvider) {
    return new MainFlowSearchListRouterFactory(component, routerProvider);
  }

  /**
   * Delegates to provideSearchListRouter, so despite the profile naming the result is a
   * SearchListRouter.
   */
  public static SearchListRouter provideProfileRouter(MainFlowNavigationModule instance,
      MainRouter router) {
    return Preconditions.checkNotNullFromProvides(instance.provideSearchListRouter(router));
  }

  @Override
  public SearchListRouter get() {
    return provideProfileRouter(component, routerProvider.get());
  }
}
