/*
 * Dagger factory for the communities flow mapper: each get call goes through the static
 * provideMapper to CommunitiesFlowModule.provideMapper, which builds a new mapper every time, so
 * no instance is shared between calls.
 */
package app.communitiesflow.di;

import ru.brilaro.android.feature.flow_communities.presentation.CommunitiesFlowMapper;

public final class CommunitiesFlowMapperProvider implements dagger.internal.Factory {
  private final CommunitiesFlowModule module;

  public CommunitiesFlowMapperProvider(CommunitiesFlowModule module) {
    this.module = module;
  }

  @Override
  public CommunitiesFlowMapper get() {
    return provideMapper(module);
  }

  public static CommunitiesFlowMapperProvider create(CommunitiesFlowModule module) {
    return new CommunitiesFlowMapperProvider(module);
  }

  public static CommunitiesFlowMapper provideMapper(CommunitiesFlowModule instance) {
    // checkNotNullFromProvides throws if the module returns null, so a null mapper is never
    // injected.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideMapper());
  }
}
