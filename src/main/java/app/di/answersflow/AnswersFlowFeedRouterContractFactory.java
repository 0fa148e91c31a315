package app.di.answersflow;

import feed.FeedRouterContract;
import answers.router.AnswersRouter;

/**
 * Yields a FeedRouterContract built from an AnswersRouter.
 */
public final class AnswersFlowFeedRouterContractFactory implements dagger.internal.Factory {
  private final AnswersFlowNavigationModule component;

  private final javax.inject.Provider routerProvider;

  public AnswersFlowFeedRouterContractFactory(AnswersFlowNavigationModule component, javax.inject.Provider routerProvider) {
    this.component = component;this.routerProvider=routerProvider;
  }

  @Override
  public FeedRouterContract get() {
    // routerProvider is read on every get() and must yield an AnswersRouter, or the cast throws.
    return provideMainFeed(component,(AnswersRouter) routerProvider.get());
  }

  public static AnswersFlowFeedRouterContractFactory create(AnswersFlowNavigationModule component, javax.inject.Provider routerProvider) {
    return new AnswersFlowFeedRouterContractFactory(component, routerProvider);
  }

  public static FeedRouterContract provideMainFeed(AnswersFlowNavigationModule component,
      AnswersRouter router) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideMainFeed(router));
  }
}
