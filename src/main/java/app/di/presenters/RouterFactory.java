package app.di.presenters;

import K5.d_2;
import K5.f_2;
import app.router.FeedRouter;
import d6.a_2;
import ru.brilaro.android.feature.main.router.MainRouter;

@SuppressWarnings("unchecked")
public final class RouterFactory implements d_2<FeedRouter> {
  private final PresenterModule component;

  private final a_2<MainRouter> provider;

  public RouterFactory(PresenterModule component, a_2<MainRouter> provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public FeedRouter get() {
    // The MainRouter provider is read on every get, not when this factory is constructed.
    return provideRouter(component, provider.get());
  }

  public static RouterFactory create(PresenterModule component, a_2<MainRouter> provider) {    return new RouterFactory(component, provider);
  }

  /** Proxies {@link PresenterModule#provideRouter(MainRouter)}. */
  public static FeedRouter provideRouter(PresenterModule instance, MainRouter router) {
    // The module's result passes through f_2.d and is then cast to FeedRouter.
    return (FeedRouter) f_2.d(
        instance.provideRouter(router));  }
}
