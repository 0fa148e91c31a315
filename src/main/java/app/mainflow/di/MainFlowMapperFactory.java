/*
 * Supplies MainFlowMapper instances: get passes the held module to the static provideMapper, which
 * calls the module and checks the result is non-null, so each get yields a new mapper.
 */
package app.mainflow.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.brilaro.android.feature.flow_main.presentation.MainFlowMapper;

public final class MainFlowMapperFactory implements Factory<MainFlowMapper> {
  private final MainFlowModule module;

  public MainFlowMapperFactory(MainFlowModule module) {
    this.module = module;
  }

  public static MainFlowMapperFactory create(MainFlowModule module) {
    return new MainFlowMapperFactory(module);
  }

  public static MainFlowMapper provideMapper(MainFlowModule instance) {
    // checkNotNullFromProvides throws instead of returning null if the module gives none.
    return Preconditions.checkNotNullFromProvides(instance.provideMapper());
  }

  @Override
  public MainFlowMapper get() {
    return provideMapper(module);
  }
}
