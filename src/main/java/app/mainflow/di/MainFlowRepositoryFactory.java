package app.mainflow.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainFlowRepositoryFactory implements Factory<com.github.terrakok.cicerone.NavigatorHolder> {
  private final MainFlowModule2 component;

  public MainFlowRepositoryFactory(MainFlowModule2 component) {
    this.component = component;
  }

  public static MainFlowRepositoryFactory create(MainFlowModule2 component) {
    return new MainFlowRepositoryFactory(component);
  }

  /**
   * Needs no other dependency, since the value comes only from the module's provideCicerone.
   */
  public static com.github.terrakok.cicerone.NavigatorHolder provideFlowRepository(MainFlowModule2 instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCicerone());
  }

  @Override
  public com.github.terrakok.cicerone.NavigatorHolder get() {
    return provideFlowRepository(component);
  }
}
