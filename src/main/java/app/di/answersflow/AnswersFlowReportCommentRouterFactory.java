/*
 * Each get pulls the current MainRouter from routerProvider and passes it to
 * AnswersFlowNavigationModule.provideReportCommentRouter; the static create and
 * provideReportCommentRouter let Dagger code build the factory or the router directly.
 */
package app.di.answersflow;

import mainmenu.ReportCommentRouter;
import ru.brilaro.android.feature.main.router.MainRouter;

/**
 * Builds a ReportCommentRouter from the MainRouter supplied by routerProvider.
 */
public final class AnswersFlowReportCommentRouterFactory implements dagger.internal.Factory {
  private final AnswersFlowNavigationModule component;

  /**
   * A raw Provider, so the element type is not checked when it is compiled; get casts what it
   * supplies to MainRouter.
   */
  private final javax.inject.Provider routerProvider;

  public AnswersFlowReportCommentRouterFactory(AnswersFlowNavigationModule component, javax.inject.Provider routerProvider) {
    this.component = component;this.routerProvider=routerProvider;
  }

  @Override
  public ReportCommentRouter get() {
    // The router is fetched on every get call, not once at construction; anything other than a
    // MainRouter from the provider fails here with ClassCastException.
    return provideReportCommentRouter(component,(MainRouter) routerProvider.get());
  }

  public static AnswersFlowReportCommentRouterFactory create(AnswersFlowNavigationModule component, javax.inject.Provider routerProvider) {
    return new AnswersFlowReportCommentRouterFactory(component, routerProvider);
  }

  public static ReportCommentRouter provideReportCommentRouter(AnswersFlowNavigationModule component, MainRouter router) {
    // A null router from the module throws instead of being injected.
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideReportCommentRouter(router));
  }
}
