/*
 * Dagger factory for the write-comment screen's router. The AnswersRouter from routerProvider is
 * handed to AnswersFlowNavigationModule, which wraps it in WriteCommentAction. Each get()
 * therefore builds a new WriteCommentAction, while whether they share one AnswersRouter depends on
 * routerProvider.
 */
package app.di.answersflow;

import ru.brilaro.android.feature.write_comment.WriteCommentRouter;
import answers.router.AnswersRouter;

/**
 * Yields a WriteCommentRouter built from an AnswersRouter.
 */
public final class AnswersFlowWriteCommentRouterFactory implements dagger.internal.Factory {
  private final AnswersFlowNavigationModule component;

  /**
   * Untyped provider; the AnswersRouter cast in get() is the only type check on what it yields.
   */
  private final javax.inject.Provider routerProvider;

  public AnswersFlowWriteCommentRouterFactory(AnswersFlowNavigationModule component, javax.inject.Provider routerProvider) {
    this.component = component;this.routerProvider=routerProvider;
  }

  @Override
  public WriteCommentRouter get() {
    // routerProvider is read on every get() and must yield an AnswersRouter, or the cast throws.
    return provideAnswersFlowWriteCommentRouter(component,(AnswersRouter) routerProvider.get());
  }

  /**
   * Equivalent to the constructor; the provider is stored but not called until get().
   */
  public static AnswersFlowWriteCommentRouterFactory create(AnswersFlowNavigationModule component, javax.inject.Provider routerProvider) {
    return new AnswersFlowWriteCommentRouterFactory(component, routerProvider);
  }

  public static WriteCommentRouter provideAnswersFlowWriteCommentRouter(AnswersFlowNavigationModule component,
      AnswersRouter router) {
    // Null from the module throws here instead of being injected.
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideAnswersFlowWriteCommentRouter(router));
  }
}
