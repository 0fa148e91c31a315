/*
 * Supplies the communities flow's NavigatorHolder. get() goes through the static
 * provideNavigatorHolder, which reads the module's getNavigatorHolder and throws
 * NullPointerException if it is null.
 */
package app.communitiesflow.di;

import com.github.terrakok.cicerone.NavigatorHolder;

/**
 * Has no other dependency; get() returns the module's navigator holder.
 */
public final class CommunitiesNavigatorHolderProvider implements dagger.internal.Factory {
  private final CommunitiesModule module;

  public CommunitiesNavigatorHolderProvider(CommunitiesModule module) {
    this.module = module;
  }

  @Override
  public NavigatorHolder get() {
    return provideNavigatorHolder(module);
  }

  public static CommunitiesNavigatorHolderProvider create(CommunitiesModule module) {
    return new CommunitiesNavigatorHolderProvider(module);
  }

  /**
   * Static, so the holder can be read from a module without building a provider instance.
   */
  public static NavigatorHolder provideNavigatorHolder(CommunitiesModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getNavigatorHolder());
  }
}
