package app.communitiesflow.di;

import ru.brilaro.android.feature.flow_communities.presentation.CommunitiesFlowReducer;

/**
 * get() goes to the module on every call, and the module creates a new reducer each time.
 */
public final class CommunitiesStateProvider implements dagger.internal.Factory {
  private final CommunitiesFlowModule module;

  public CommunitiesStateProvider(CommunitiesFlowModule module) {
    this.module = module;
  }

  @Override
  public CommunitiesFlowReducer get() {
    return provideStatePresenter(module);
  }

  public static CommunitiesStateProvider create(CommunitiesFlowModule module) {
    return new CommunitiesStateProvider(module);
  }

  /**
   * Static, so the reducer can be obtained without creating a provider instance.
   */
  public static CommunitiesFlowReducer provideStatePresenter(CommunitiesFlowModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideStatePresenter());
  }
}
