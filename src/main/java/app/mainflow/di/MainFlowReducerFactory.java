/*
 * Dagger factory for MainFlowReducer. get() calls provideReducer with the held MainFlowModule and
 * returns the module's provideReducer result after a null check. No result is cached here.
 */
package app.mainflow.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.brilaro.android.feature.flow_main.presentation.MainFlowReducer;

public final class MainFlowReducerFactory implements Factory<MainFlowReducer> {
  private final MainFlowModule module;

  public MainFlowReducerFactory(MainFlowModule module) {
    this.module = module;
  }

  public static MainFlowReducerFactory create(MainFlowModule module) {
    return new MainFlowReducerFactory(module);
  }

  /**
   * Static so callers holding a MainFlowModule can use it without a factory instance.
   */
  public static MainFlowReducer provideReducer(MainFlowModule instance) {
    // checkNotNullFromProvides throws if provideReducer returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideReducer());
  }

  @Override
  public MainFlowReducer get() {
    return provideReducer(module);
  }
}
