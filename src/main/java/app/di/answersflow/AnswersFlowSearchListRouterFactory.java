/*
 * Dagger factory that turns an AnswersRouter into a SearchListRouter through
 * AnswersFlowNavigationModule, which wraps it in a new AnswersSearchRouter. The AnswersRouter is
 * pulled from routerProvider on each get(), so that provider decides whether search lists share
 * one AnswersRouter.
 */
package app.di.answersflow;

import feed.SearchListRouter;
import answers.router.AnswersRouter;

/**
 * Yields a SearchListRouter built from an AnswersRouter.
 */
public final class AnswersFlowSearchListRouterFactory implements dagger.internal.Factory {
  private final AnswersFlowNavigationModule component;

  /**
   * Raw Provider, so its element type is unchecked until the cast in get().
   */
  private final javax.inject.Provider routerProvider;

  public AnswersFlowSearchListRouterFactory(AnswersFlowNavigationModule component, javax.inject.Provider routerProvider) {
    this.component = component;this.routerProvider=routerProvider;
  }

  @Override
  public SearchListRouter get() {
    // routerProvider is read on every get() and must yield an AnswersRouter, or the cast throws.
    return provideAnswersFlowSearchListRouter(component,(AnswersRouter) routerProvider.get());
  }

  public static AnswersFlowSearchListRouterFactory create(AnswersFlowNavigationModule component, javax.inject.Provider routerProvider) {
    return new AnswersFlowSearchListRouterFactory(component, routerProvider);
  }

  public static SearchListRouter provideAnswersFlowSearchListRouter(AnswersFlowNavigationModule component,
      AnswersRouter router) {
    // A null from the module throws NullPointerException here rather than reaching the search
    // list.
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideAnswersFlowSearchListRouter(router));
  }
}
