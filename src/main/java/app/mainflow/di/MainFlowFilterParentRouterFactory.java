/*
 * Dagger factory for FilterParentRouter backed by MainFlowNavigationModule. Each get() takes a
 * MainRouter from routerProvider and hands it to provideNavigator, which calls the module's
 * provideRouterInteractor. That builds a new MainFlowRouterImpl around the MainRouter and the
 * module's one Cicerone router, so every result shares one flow back stack.
 */
package app.mainflow.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import filterrouter.FilterParentRouter;
import ru.brilaro.android.feature.main.router.MainRouter;

public final class MainFlowFilterParentRouterFactory implements Factory<FilterParentRouter> {
  private final MainFlowNavigationModule component;

  private final Provider<MainRouter> routerProvider;

  public MainFlowFilterParentRouterFactory(MainFlowNavigationModule component,
      Provider<MainRouter> routerProvider) {
    this.component = component;
    this.routerProvider = routerProvider;
  }

  public static MainFlowFilterParentRouterFactory create(MainFlowNavigationModule component,
      Provider<MainRouter> routerProvider) {
    return new MainFlowFilterParentRouterFactory(component, routerProvider);
  }

  /**
   * Wraps MainFlowNavigationModule.provideRouterInteractor for callers that already hold a MainRouter.
   */
  public static FilterParentRouter provideNavigator(MainFlowNavigationModule instance,
      MainRouter router) {
    // A null from the module becomes an exception here rather than reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideRouterInteractor(router));
  }

  @Override
  public FilterParentRouter get() {
    return provideNavigator(component, routerProvider.get());
  }
}
