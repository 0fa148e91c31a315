package app.userpostsflow.di;

import ru.brilaro.android.feature.flow_user_posts.presentation.UserPostsFlowMapper;

/**
 * get() goes to the module on every call, and the module creates a new mapper each time.
 */
public final class UserPostsPresenterProvider implements dagger.internal.Factory {
  private final UserPostsFlowModule module;

  public UserPostsPresenterProvider(UserPostsFlowModule module) {
    this.module = module;
  }

  @Override
  public UserPostsFlowMapper get() {
    return providePresenter(module);
  }

  public static UserPostsPresenterProvider create(UserPostsFlowModule module) {
    return new UserPostsPresenterProvider(module);
  }

  /**
   * Static, so the mapper can be obtained without creating a provider instance.
   */
  public static UserPostsFlowMapper providePresenter(UserPostsFlowModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.providePresenter());
  }
}
