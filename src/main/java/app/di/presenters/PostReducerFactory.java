/*
 * Dagger factory yielding a PostReducer from the held module's providePostPresenter, with no
 * caching in this class.
 */
package app.di.presenters;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.brilaro.android.common.view.post.presentation.PostReducer;

@SuppressWarnings("unchecked")
public final class PostReducerFactory implements Factory<PostReducer> {
  private final PresenterModule component;

  public PostReducerFactory(PresenterModule component) {
    this.component = component;
  }

  @Override
  public PostReducer get() {
    // Each get calls the module again.
    return providePostView(component);
  }

  public static PostReducerFactory create(PresenterModule component) {    return new PostReducerFactory(component);
  }

  /** Proxies {@link PresenterModule#providePostPresenter()}. */
  public static PostReducer providePostView(PresenterModule instance) {
    // A null from the module throws here rather than being injected.
    return Preconditions.checkNotNullFromProvides(
        instance.providePostPresenter());  }
}
