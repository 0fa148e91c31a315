package app.di.answersflow;

/**
 * Takes no provider input; each get() asks MainComponent.provideMainNavigation again.
 */
public final class MainNavigationFactory implements K5.d_2 {
  private final MainComponent component;

  public MainNavigationFactory(MainComponent component) {
    this.component = component;
  }

  @Override
  public z0.j get() {
    return provideMainNavigation(component);
  }

  public static MainNavigationFactory create(MainComponent component) {
    return new MainNavigationFactory(component);
  }

  public static z0.j provideMainNavigation(MainComponent component) {
    return (z0.j) K5.f_2.d(component.provideMainNavigation());
  }
}
