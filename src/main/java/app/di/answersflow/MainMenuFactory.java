package app.di.answersflow;

import mainmenu.ReportCommentRouter;
import ru.brilaro.android.feature.main.router.MainRouter;

/**
 * Builds a ReportCommentRouter from the MainRouter supplied by routerProvider.
 */
public final class MainMenuFactory implements dagger.internal.Factory {
  private final AnswersFlowNavigationModule component;

  private final javax.inject.Provider routerProvider;

  public MainMenuFactory(AnswersFlowNavigationModule component, javax.inject.Provider routerProvider) {
    this.component = component;this.routerProvider=routerProvider;
  }

  @Override
  public ReportCommentRouter get() {
    // routerProvider is read on every get() and must yield a MainRouter, or the cast throws.
    return provideMainMenu(component,(MainRouter) routerProvider.get());
  }

  public static MainMenuFactory create(AnswersFlowNavigationModule component, javax.inject.Provider routerProvider) {
    return new MainMenuFactory(component, routerProvider);
  }

  public static ReportCommentRouter provideMainMenu(AnswersFlowNavigationModule component, MainRouter router) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideMainMenu(router));
  }
}
