package app.di.presenters;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.brilaro.android.common.view.post.presentation.PostReducer;

@SuppressWarnings("unchecked")
public final class PostPresenterFactory implements Factory<PostReducer> {
  private final PresenterModule component;

  public PostPresenterFactory(PresenterModule component) {
    this.component = component;
  }

  @Override
  public PostReducer get() {
    // Delegates on every call, so any reuse of one PostReducer is up to PresenterModule.
    return providePostView(component);
  }

  public static PostPresenterFactory create(PresenterModule component) {    return new PostPresenterFactory(component);
  }

  /** Proxies {@link PresenterModule#providePostPresenter()}. */
  public static PostReducer providePostView(PresenterModule instance) {
    return Preconditions.checkNotNullFromProvides(
        instance.providePostPresenter());  }
}
