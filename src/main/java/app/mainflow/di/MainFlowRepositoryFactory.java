package app.mainflow.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainFlowRepositoryFactory implements Factory<z0.j> {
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
  public static z0.j provideFlowRepository(MainFlowModule2 instance) {
    return Preconditions.d(instance.provideCicerone());
  }

  @Override
  public z0.j get() {
    return provideFlowRepository(component);
  }
}
