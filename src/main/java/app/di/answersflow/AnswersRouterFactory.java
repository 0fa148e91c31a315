/*
 * Dagger factory for the flow's AnswersRouter. Each get() reads a MainRouter from routerProvider
 * and has the module build a new AnswersFlowRouter pairing it with the module's Cicerone router.
 * So every AnswersRouter from one module instance commands the same flow stack.
 */
package app.di.answersflow;

import answers.router.AnswersRouter;
import ru.brilaro.android.feature.main.router.MainRouter;

/**
 * Turns the MainRouter from routerProvider into an AnswersRouter through
 * AnswersFlowNavigationModule.
 */
public final class AnswersRouterFactory implements dagger.internal.Factory {
  private final AnswersFlowNavigationModule component;

  /**
   * Read on every get(), not at construction, so the MainRouter need not exist when this factory
   * is created.
   */
  private final javax.inject.Provider routerProvider;

  public AnswersRouterFactory(AnswersFlowNavigationModule component, javax.inject.Provider routerProvider) {
    this.component = component;this.routerProvider=routerProvider;
  }

  @Override
  public AnswersRouter get() {
    // routerProvider must yield a MainRouter, or the cast throws.
    return provideAnswersRouter(component,(MainRouter) routerProvider.get());
  }

  public static AnswersRouterFactory create(AnswersFlowNavigationModule component, javax.inject.Provider routerProvider) {
    return new AnswersRouterFactory(component, routerProvider);
  }

  public static AnswersRouter provideAnswersRouter(AnswersFlowNavigationModule component, MainRouter router) {
    // A null from provideAnswersRouter throws NullPointerException here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideAnswersRouter(router));
  }
}
