/*
 * Dagger factory for MainNavigation. get() fetches a MainRouter and passes it to
 * provideFeedRouter, which calls the module's provideParentRouterInteractor. That returns a new
 * MainFlowRouterImpl over the MainRouter and the module's shared Cicerone router, so this
 * MainNavigation and the FilterParentRouter and SearchListRouter factories drive one back stack.
 */
package app.mainflow.di;

import app.flow.parent.MainNavigation;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.brilaro.android.feature.main.router.MainRouter;

public final class MainFlowMainNavigationFactory implements Factory<MainNavigation> {
  private final MainFlowNavigationModule component;

  /**
   * Asked once per get(), so the MainRouter is whatever that provider yields at call time.
   */
  private final Provider<MainRouter> routerProvider;

  public MainFlowMainNavigationFactory(MainFlowNavigationModule component,
      Provider<MainRouter> routerProvider) {
    this.component = component;
    this.routerProvider = routerProvider;
  }

  public static MainFlowMainNavigationFactory create(MainFlowNavigationModule component,
      Provider<MainRouter> routerProvider) {
    return new MainFlowMainNavigationFactory(component, routerProvider);
  }

  /**
   * Built by provideParentRouterInteractor from the given MainRouter and returned as a
   * MainNavigation.
   */
  public static MainNavigation provideFeedRouter(MainFlowNavigationModule instance,
      MainRouter router) {
    return Preconditions.checkNotNullFromProvides(instance.provideParentRouterInteractor(router));
  }

  @Override
  public MainNavigation get() {
    return provideFeedRouter(component, routerProvider.get());
  }
}
