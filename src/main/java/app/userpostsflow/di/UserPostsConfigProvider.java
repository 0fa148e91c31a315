package app.userpostsflow.di;

import com.github.terrakok.cicerone.NavigatorHolder;

/**
 * Has no other dependency; get() returns the module's navigator holder.
 */
public final class UserPostsConfigProvider implements dagger.internal.Factory {
  private final UserPostsModule module;

  public UserPostsConfigProvider(UserPostsModule module) {
    this.module = module;
  }

  @Override
  public NavigatorHolder get() {
    return provideConfig(module);
  }

  public static UserPostsConfigProvider create(UserPostsModule module) {
    return new UserPostsConfigProvider(module);
  }

  public static NavigatorHolder provideConfig(UserPostsModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getNavigatorHolder());
  }
}
