package app.di.presenters;

import K5.d_2;
import K5.f_2;
import ru.brilaro.android.feature.post_list.presentation.PostFeedMapper;

@SuppressWarnings("unchecked")
public final class PostListViewModelFactory implements d_2<PostFeedMapper> {
  private final PresenterModule component;

  public PostListViewModelFactory(PresenterModule component) {
    this.component = component;
  }

  @Override
  public PostFeedMapper get() {
    // Nothing is cached here; every get calls into PresenterModule.
    return providePostListViewModel(component);
  }

  public static PostListViewModelFactory create(PresenterModule component) {    return new PostListViewModelFactory(component);
  }

  /** Proxies {@link PresenterModule#provideFeedPresenter()}. */
  public static PostFeedMapper providePostListViewModel(PresenterModule instance) {
    // provideFeedPresenter's result goes through f_2.d, then is cast to PostFeedMapper, throwing
    // ClassCastException on mismatch.
    return (PostFeedMapper) f_2.d(
        instance.provideFeedPresenter());  }
}
