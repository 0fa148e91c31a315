package app.userpostsflow.di;

import ru.brilaro.android.feature.flow_user_posts.presentation.UserPostsFlowReducer;

/**
 * Dagger factory for the user posts flow reducer: get goes through the static provideReducer to
 * UserPostsFlowModule.provideReducer, giving a new reducer each call.
 */
public final class UserPostsFlowReducerProvider implements dagger.internal.Factory {
  private final UserPostsFlowModule module;

  public UserPostsFlowReducerProvider(UserPostsFlowModule module) {
    this.module = module;
  }

  @Override
  public UserPostsFlowReducer get() {
    return provideReducer(module);
  }

  public static UserPostsFlowReducerProvider create(UserPostsFlowModule module) {
    return new UserPostsFlowReducerProvider(module);
  }

  public static UserPostsFlowReducer provideReducer(UserPostsFlowModule instance) {
    // checkNotNullFromProvides throws on a null result, so a null reducer never gets injected.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideReducer());
  }
}
