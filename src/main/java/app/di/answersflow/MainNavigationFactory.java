package app.di.answersflow;

/**
 * Takes no provider input; each get() asks MainComponent.provideMainNavigation again.
 */
public final class MainNavigationFactory implements dagger.internal.Factory {
  private final MainComponent component;

  public MainNavigationFactory(MainComponent component) {
    this.component = component;
  }

  @Override
  public com.github.terrakok.cicerone.NavigatorHolder get() {
    return provideMainNavigation(component);
  }

  public static MainNavigationFactory create(MainComponent component) {
    return new MainNavigationFactory(component);
  }

  public static com.github.terrakok.cicerone.NavigatorHolder provideMainNavigation(MainComponent component) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideMainNavigation());
  }
}
