package app.communitiesflow.di;

import com.github.terrakok.cicerone.NavigatorHolder;

/**
 * Has no other dependency; get() returns the module's navigator holder.
 */
public final class CommunitiesConfigProvider implements dagger.internal.Factory {
  private final CommunitiesModule module;

  public CommunitiesConfigProvider(CommunitiesModule module) {
    this.module = module;
  }

  @Override
  public NavigatorHolder get() {
    return provideConfig(module);
  }

  public static CommunitiesConfigProvider create(CommunitiesModule module) {
    return new CommunitiesConfigProvider(module);
  }

  public static NavigatorHolder provideConfig(CommunitiesModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getNavigatorHolder());
  }
}
