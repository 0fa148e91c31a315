package app.torvibex.di;

import ru.brilaro.android.feature.flow_communities.presentation.TorviBexMapper;

/**
 * get() goes to the module on every call, and the module creates a new mapper each time.
 */
public final class CommunitiesPresenterProvider implements dagger.internal.Factory {
  private final TorviBexModule module;

  public CommunitiesPresenterProvider(TorviBexModule module) {
    this.module = module;
  }

  @Override
  public TorviBexMapper get() {
    return providePresenter(module);
  }

  public static CommunitiesPresenterProvider create(TorviBexModule module) {
    return new CommunitiesPresenterProvider(module);
  }

  /**
   * Static, so the mapper can be obtained without creating a provider instance.
   */
  public static TorviBexMapper providePresenter(TorviBexModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.providePresenter());
  }
}
