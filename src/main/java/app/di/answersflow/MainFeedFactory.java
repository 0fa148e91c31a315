package app.di.answersflow;

import feed.FeedRouterContract;
import answers.AnswersRouter;

/**
 * Despite its name, this yields a FeedRouterContract built from an AnswersRouter.
 */
public final class MainFeedFactory implements K5.d_2 {
  private final MainComponent component;

  private final d6.a_2 routerProvider;

  public MainFeedFactory(MainComponent component, d6.a_2 routerProvider) {
    this.component = component;this.routerProvider=routerProvider;
  }

  @Override
  public FeedRouterContract get() {
    // routerProvider is read on every get() and must yield an AnswersRouter, or the cast throws.
    return provideMainFeed(component,(AnswersRouter) routerProvider.get());
  }

  public static MainFeedFactory create(MainComponent component, d6.a_2 routerProvider) {
    return new MainFeedFactory(component, routerProvider);
  }

  public static FeedRouterContract provideMainFeed(MainComponent component,
      AnswersRouter router) {
    return (FeedRouterContract) K5.f_2.d(component.provideMainFeed(router));
  }
}
