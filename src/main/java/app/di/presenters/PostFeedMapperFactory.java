/*
 * Dagger factory for PostFeedMapper. get() calls the static providePostListViewModel, which takes
 * its result from PresenterModule.provideFeedPresenter.
 */
package app.di.presenters;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.brilaro.android.feature.post_list.presentation.PostFeedMapper;

@SuppressWarnings("unchecked")
public final class PostFeedMapperFactory implements Factory<PostFeedMapper> {
  private final PresenterModule component;

  public PostFeedMapperFactory(PresenterModule component) {
    this.component = component;
  }

  @Override
  public PostFeedMapper get() {
    // Nothing is cached here; every get calls into PresenterModule.
    return providePostListViewModel(component);
  }

  /**
   * Only stores the module; nothing is built until get() is called.
   */
  public static PostFeedMapperFactory create(PresenterModule component) {    return new PostFeedMapperFactory(component);
  }

  /** Proxies {@link PresenterModule#provideFeedPresenter()}. */
  public static PostFeedMapper providePostListViewModel(PresenterModule instance) {
    // provideFeedPresenter's result goes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(
        instance.provideFeedPresenter());  }
}
