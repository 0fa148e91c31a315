package app.communitiesflow.di;

import ru.brilaro.android.feature.flow_communities.presentation.CommunitiesFlowMapper;

/**
 * get() goes to the module on every call, and the module creates a new mapper each time.
 */
public final class CommunitiesPresenterProvider implements dagger.internal.Factory {
  private final CommunitiesFlowModule module;

  public CommunitiesPresenterProvider(CommunitiesFlowModule module) {
    this.module = module;
  }

  @Override
  public CommunitiesFlowMapper get() {
    return providePresenter(module);
  }

  public static CommunitiesPresenterProvider create(CommunitiesFlowModule module) {
    return new CommunitiesPresenterProvider(module);
  }

  /**
   * Static, so the mapper can be obtained without creating a provider instance.
   */
  public static CommunitiesFlowMapper providePresenter(CommunitiesFlowModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.providePresenter());
  }
}
