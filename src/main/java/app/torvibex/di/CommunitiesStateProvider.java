package app.torvibex.di;

import ru.brilaro.android.feature.flow_communities.presentation.TorviBexReducer;

/**
 * get() goes to the module on every call, and the module creates a new reducer each time.
 */
public final class CommunitiesStateProvider implements dagger.internal.Factory {
  private final TorviBexModule module;

  public CommunitiesStateProvider(TorviBexModule module) {
    this.module = module;
  }

  @Override
  public TorviBexReducer get() {
    return provideStatePresenter(module);
  }

  public static CommunitiesStateProvider create(TorviBexModule module) {
    return new CommunitiesStateProvider(module);
  }

  /**
   * Static, so the reducer can be obtained without creating a provider instance.
   */
  public static TorviBexReducer provideStatePresenter(TorviBexModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideStatePresenter());
  }
}
