package app.di.presenters;

import K5.d_2;
import K5.f_2;
import app.flow.parent.DismissibleRouter;
import app.flow.parent.MainNavigation;
import d6.a_2;

@SuppressWarnings("unchecked")
public final class PostFeedInteractorFactory implements d_2<DismissibleRouter> {
  private final PresenterModule component;

  private final a_2<MainNavigation> provider;

  public PostFeedInteractorFactory(PresenterModule component, a_2<MainNavigation> provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public DismissibleRouter get() {
    // MainNavigation is taken from its provider on each get, so the module receives whatever that
    // provider currently supplies.
    return provideInteractor(component, provider.get());
  }

  public static PostFeedInteractorFactory create(PresenterModule component, a_2<MainNavigation> provider) {    return new PostFeedInteractorFactory(component, provider);
  }

  /** Proxies {@link PresenterModule#provideCommentRouter(MainNavigation)}. */
  public static DismissibleRouter provideInteractor(PresenterModule instance, MainNavigation navigation) {
    // The module's provideCommentRouter result is cast to DismissibleRouter; a different type
    // throws ClassCastException here.
    return (DismissibleRouter) f_2.d(
        instance.provideCommentRouter(navigation));  }
}
