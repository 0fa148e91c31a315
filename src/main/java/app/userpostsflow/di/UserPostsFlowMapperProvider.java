/*
 * Dagger factory for the user posts flow mapper: get goes through the static provideMapper to
 * UserPostsFlowModule.provideMapper, which builds a new mapper on each call.
 */
package app.userpostsflow.di;

import ru.brilaro.android.feature.flow_user_posts.presentation.UserPostsFlowMapper;

public final class UserPostsFlowMapperProvider implements dagger.internal.Factory {
  private final UserPostsFlowModule module;

  public UserPostsFlowMapperProvider(UserPostsFlowModule module) {
    this.module = module;
  }

  @Override
  public UserPostsFlowMapper get() {
    return provideMapper(module);
  }

  public static UserPostsFlowMapperProvider create(UserPostsFlowModule module) {
    return new UserPostsFlowMapperProvider(module);
  }

  public static UserPostsFlowMapper provideMapper(UserPostsFlowModule instance) {
    // checkNotNullFromProvides throws if the module returns null, so no null mapper is injected.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideMapper());
  }
}
