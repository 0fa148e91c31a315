/*
 * Supplies a MainFlowRouter by taking a MainRouter from its provider and passing it to the
 * navigation module's provideMainRouterContract, rejecting a null result. The static create and
 * provideMenuController let generated code build the factory or the router directly without going
 * through get.
 */
package app.mainflow.di;

import auth.flow.view.MainFlowRouter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.brilaro.android.feature.main.router.MainRouter;

public final class MainFlowRouterFactory implements Factory<MainFlowRouter> {
  private final MainFlowNavigationModule component;

  private final Provider<MainRouter> routerProvider;

  public MainFlowRouterFactory(MainFlowNavigationModule component,
      Provider<MainRouter> routerProvider) {
    this.component = component;
    this.routerProvider = routerProvider;
  }

  public static MainFlowRouterFactory create(MainFlowNavigationModule component,
      Provider<MainRouter> routerProvider) {
    return new MainFlowRouterFactory(component, routerProvider);
  }

  /**
   * Delegates to provideMainRouterContract, and despite the method name the result is a
   * MainFlowRouter.
   */
  public static MainFlowRouter provideMenuController(MainFlowNavigationModule instance,
      MainRouter router) {
    return Preconditions.checkNotNullFromProvides(instance.provideMainRouterContract(router));
  }

  @Override
  public MainFlowRouter get() {
    // The provider is queried on every get, before the module is asked, so each call hands the
    // module whatever MainRouter the provider currently returns.
    return provideMenuController(component, routerProvider.get());
  }
}
