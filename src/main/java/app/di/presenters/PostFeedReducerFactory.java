/*
 * Dagger factory for PostFeedReducer. get() calls the static providePostListPresenter, which
 * returns PresenterModule.providePostListPresenter's result after a null check.
 */
package app.di.presenters;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.brilaro.android.feature.post_list.presentation.PostFeedReducer;

@SuppressWarnings("unchecked")
public final class PostFeedReducerFactory implements Factory<PostFeedReducer> {
  private final PresenterModule component;

  public PostFeedReducerFactory(PresenterModule component) {
    this.component = component;
  }

  @Override
  public PostFeedReducer get() {
    // Each get delegates afresh; this factory holds only the module, never a built
    // PostFeedReducer.
    return providePostListPresenter(component);
  }

  public static PostFeedReducerFactory create(PresenterModule component) {    return new PostFeedReducerFactory(component);
  }

  /** Proxies {@link PresenterModule#providePostListPresenter()}. */
  public static PostFeedReducer providePostListPresenter(PresenterModule instance) {
    // A null from the module throws NullPointerException here instead of reaching the feed.
    return Preconditions.checkNotNullFromProvides(
        instance.providePostListPresenter());  }
}
