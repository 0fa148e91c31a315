package app.communitiesflow.di;

import ru.brilaro.android.feature.flow_communities.presentation.CommunitiesFlowReducer;

/**
 * Dagger factory for the communities flow reducer: get goes through the static provideReducer to
 * CommunitiesFlowModule.provideReducer, so each call yields a new reducer rather than a shared
 * one.
 */
public final class CommunitiesFlowReducerProvider implements dagger.internal.Factory {
  private final CommunitiesFlowModule module;

  public CommunitiesFlowReducerProvider(CommunitiesFlowModule module) {
    this.module = module;
  }

  @Override
  public CommunitiesFlowReducer get() {
    return provideReducer(module);
  }

  public static CommunitiesFlowReducerProvider create(CommunitiesFlowModule module) {
    return new CommunitiesFlowReducerProvider(module);
  }

  public static CommunitiesFlowReducer provideReducer(CommunitiesFlowModule instance) {
    // checkNotNullFromProvides throws on a null result, so a null reducer never reaches the class
    // being injected.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideReducer());
  }
}
