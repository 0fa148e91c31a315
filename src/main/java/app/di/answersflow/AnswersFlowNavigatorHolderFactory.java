package app.di.answersflow;

/**
 * Takes no provider input; each get() asks MainComponent.provideMainNavigation again.
 */
public final class AnswersFlowNavigatorHolderFactory implements dagger.internal.Factory {
  private final MainComponent component;

  public AnswersFlowNavigatorHolderFactory(MainComponent component) {
    this.component = component;
  }

  @Override
  public com.github.terrakok.cicerone.NavigatorHolder get() {
    return provideMainNavigation(component);
  }

  public static AnswersFlowNavigatorHolderFactory create(MainComponent component) {
    return new AnswersFlowNavigatorHolderFactory(component);
  }

  public static com.github.terrakok.cicerone.NavigatorHolder provideMainNavigation(MainComponent component) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideMainNavigation());
  }
}
