package app.di.answersflow;

/**
 * Takes no provider input; each get() asks AnswersFlowNavigationModule.provideMainNavigation again.
 */
public final class AnswersFlowNavigatorHolderFactory implements dagger.internal.Factory {
  private final AnswersFlowNavigationModule component;

  public AnswersFlowNavigatorHolderFactory(AnswersFlowNavigationModule component) {
    this.component = component;
  }

  @Override
  public com.github.terrakok.cicerone.NavigatorHolder get() {
    return provideMainNavigation(component);
  }

  public static AnswersFlowNavigatorHolderFactory create(AnswersFlowNavigationModule component) {
    return new AnswersFlowNavigatorHolderFactory(component);
  }

  public static com.github.terrakok.cicerone.NavigatorHolder provideMainNavigation(AnswersFlowNavigationModule component) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideMainNavigation());
  }
}
