package app.di.answersflow;

import writecomment.WriteCommentRouter;
import answers.AnswersRouter;

/**
 * Despite its name, this yields a WriteCommentRouter built from an AnswersRouter.
 */
public final class MainTabsFactory implements K5.d_2 {
  private final MainComponent component;

  private final d6.a_2 routerProvider;

  public MainTabsFactory(MainComponent component, d6.a_2 routerProvider) {
    this.component = component;this.routerProvider=routerProvider;
  }

  @Override
  public WriteCommentRouter get() {
    // routerProvider is read on every get() and must yield an AnswersRouter, or the cast throws.
    return provideMainTabs(component,(AnswersRouter) routerProvider.get());
  }

  public static MainTabsFactory create(MainComponent component, d6.a_2 routerProvider) {
    return new MainTabsFactory(component, routerProvider);
  }

  public static WriteCommentRouter provideMainTabs(MainComponent component,
      AnswersRouter router) {
    return (WriteCommentRouter) K5.f_2.d(component.provideMainTabs(router));
  }
}
