/*
 * Dagger factory for DismissibleRouter. get() takes a MainNavigation from its provider and passes
 * it to the static provideInteractor, which returns PresenterModule.provideCommentRouter's result
 * after a null check.
 */
package app.di.presenters;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.flow.parent.DismissibleRouter;
import app.flow.parent.MainNavigation;
import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class PostFeedDismissibleRouterFactory implements Factory<DismissibleRouter> {
  private final PresenterModule component;

  /**
   * Typed provider, so unlike the raw ones elsewhere, get() needs no cast; it is not called until
   * get().
   */
  private final Provider<MainNavigation> provider;

  public PostFeedDismissibleRouterFactory(PresenterModule component, Provider<MainNavigation> provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public DismissibleRouter get() {
    // MainNavigation is taken from its provider on each get, so the module receives whatever that
    // provider currently supplies.
    return provideInteractor(component, provider.get());
  }

  public static PostFeedDismissibleRouterFactory create(PresenterModule component, Provider<MainNavigation> provider) {    return new PostFeedDismissibleRouterFactory(component, provider);
  }

  /** Proxies {@link PresenterModule#provideCommentRouter(MainNavigation)}. */
  public static DismissibleRouter provideInteractor(PresenterModule instance, MainNavigation navigation) {
    // Null from provideCommentRouter throws NullPointerException rather than being injected.
    return Preconditions.checkNotNullFromProvides(
        instance.provideCommentRouter(navigation));  }
}
