package app.userpostsflow.di;

import ru.brilaro.android.feature.flow_user_posts.presentation.UserPostsFlowReducer;

/**
 * get() goes to the module on every call, and the module creates a new reducer each time.
 */
public final class UserPostsStateProvider implements dagger.internal.Factory {
  private final UserPostsFlowModule module;

  public UserPostsStateProvider(UserPostsFlowModule module) {
    this.module = module;
  }

  @Override
  public UserPostsFlowReducer get() {
    return provideStatePresenter(module);
  }

  public static UserPostsStateProvider create(UserPostsFlowModule module) {
    return new UserPostsStateProvider(module);
  }

  /**
   * Static, so the reducer can be obtained without creating a provider instance.
   */
  public static UserPostsFlowReducer provideStatePresenter(UserPostsFlowModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideStatePresenter());
  }
}
