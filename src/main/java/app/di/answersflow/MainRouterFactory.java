package app.di.answersflow;

import answers.AnswersRouter;
import ru.brilaro.android.feature.main.router.MainRouter;

/**
 * Despite its name, this turns the MainRouter from routerProvider into an AnswersRouter through
 * MainComponent.
 */
public final class MainRouterFactory implements K5.d_2 {
  private final MainComponent component;

  private final d6.a_2 routerProvider;

  public MainRouterFactory(MainComponent component, d6.a_2 routerProvider) {
    this.component = component;this.routerProvider=routerProvider;
  }

  @Override
  public AnswersRouter get() {
    // routerProvider must yield a MainRouter, or the cast throws.
    return provideMainRouter(component,(MainRouter) routerProvider.get());
  }

  public static MainRouterFactory create(MainComponent component, d6.a_2 routerProvider) {
    return new MainRouterFactory(component, routerProvider);
  }

  public static AnswersRouter provideMainRouter(MainComponent component, MainRouter router) {
    return (AnswersRouter) K5.f_2.d(component.provideMainRouter(router));
  }
}
