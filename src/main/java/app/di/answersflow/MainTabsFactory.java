package app.di.answersflow;

import ru.brilaro.android.feature.write_comment.WriteCommentRouter;
import answers.router.AnswersRouter;

/**
 * Despite its name, this yields a WriteCommentRouter built from an AnswersRouter.
 */
public final class MainTabsFactory implements dagger.internal.Factory {
  private final MainComponent component;

  private final javax.inject.Provider routerProvider;

  public MainTabsFactory(MainComponent component, javax.inject.Provider routerProvider) {
    this.component = component;this.routerProvider=routerProvider;
  }

  @Override
  public WriteCommentRouter get() {
    // routerProvider is read on every get() and must yield an AnswersRouter, or the cast throws.
    return provideMainTabs(component,(AnswersRouter) routerProvider.get());
  }

  public static MainTabsFactory create(MainComponent component, javax.inject.Provider routerProvider) {
    return new MainTabsFactory(component, routerProvider);
  }

  public static WriteCommentRouter provideMainTabs(MainComponent component,
      AnswersRouter router) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideMainTabs(router));
  }
}
