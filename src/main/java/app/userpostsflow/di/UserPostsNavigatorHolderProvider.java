/*
 * Hands Cicerone's NavigatorHolder from UserPostsModule to Dagger; get() and the static method
 * take the same path, so a holder can be had with or without a provider instance.
 */
package app.userpostsflow.di;

import com.github.terrakok.cicerone.NavigatorHolder;

/**
 * Has no other dependency; get() returns the module's navigator holder.
 */
public final class UserPostsNavigatorHolderProvider implements dagger.internal.Factory {
  private final UserPostsModule module;

  public UserPostsNavigatorHolderProvider(UserPostsModule module) {
    this.module = module;
  }

  @Override
  public NavigatorHolder get() {
    return provideNavigatorHolder(module);
  }

  public static UserPostsNavigatorHolderProvider create(UserPostsModule module) {
    return new UserPostsNavigatorHolderProvider(module);
  }

  public static NavigatorHolder provideNavigatorHolder(UserPostsModule instance) {
    // Dagger's check rejects a null holder from the module with an exception instead of passing it
    // on.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getNavigatorHolder());
  }
}
