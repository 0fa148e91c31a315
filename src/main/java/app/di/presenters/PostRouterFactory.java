/*
 * Dagger factory that builds a PostRouter by handing a MainRouter, fetched from its provider, to
 * the module's provideParentRouter; it keeps no instance between calls.
 */
package app.di.presenters;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import navigation.PostRouter;
import javax.inject.Provider;
import ru.brilaro.android.feature.main.router.MainRouter;

@SuppressWarnings("unchecked")
public final class PostRouterFactory implements Factory<PostRouter> {
  private final PresenterModule component;

  private final Provider<MainRouter> provider;

  public PostRouterFactory(PresenterModule component, Provider<MainRouter> provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public PostRouter get() {
    // Fetches the MainRouter on each get rather than at construction, so construction needs no
    // MainRouter yet.
    return provideRouter(component, provider.get());
  }

  /**
   * Static creator equivalent to the constructor, storing the module and provider unchanged.
   */
  public static PostRouterFactory create(PresenterModule component, Provider<MainRouter> provider) {    return new PostRouterFactory(component, provider);
  }

  /** Proxies {@link PresenterModule#provideParentRouter(MainRouter)}. */
  public static PostRouter provideRouter(PresenterModule instance, MainRouter router) {
    // The module's result passes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(
        instance.provideParentRouter(router));  }
}
