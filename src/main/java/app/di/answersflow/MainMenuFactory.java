package app.di.answersflow;

import mainmenu.MainMenuPresenter;
import ru.brilaro.android.feature.main.router.MainRouter;

/**
 * Builds a MainMenuPresenter from the MainRouter supplied by routerProvider.
 */
public final class MainMenuFactory implements K5.d_2 {
  private final MainComponent component;

  private final d6.a_2 routerProvider;

  public MainMenuFactory(MainComponent component, d6.a_2 routerProvider) {
    this.component = component;this.routerProvider=routerProvider;
  }

  @Override
  public MainMenuPresenter get() {
    // routerProvider is read on every get() and must yield a MainRouter, or the cast throws.
    return provideMainMenu(component,(MainRouter) routerProvider.get());
  }

  public static MainMenuFactory create(MainComponent component, d6.a_2 routerProvider) {
    return new MainMenuFactory(component, routerProvider);
  }

  public static MainMenuPresenter provideMainMenu(MainComponent component, MainRouter router) {
    return (MainMenuPresenter) K5.f_2.d(component.provideMainMenu(router));
  }
}
