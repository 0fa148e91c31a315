/*
 * Dagger factory for the main flow's NavigatorHolder. get() asks the module's provideCicerone,
 * which returns the holder of the module's single Cicerone. The navigator set on that holder
 * receives commands from every router the same module instance provides.
 */
package app.mainflow.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainFlowNavigatorHolderFactory implements Factory<com.github.terrakok.cicerone.NavigatorHolder> {
  private final MainFlowNavigationModule component;

  public MainFlowNavigatorHolderFactory(MainFlowNavigationModule component) {
    this.component = component;
  }

  public static MainFlowNavigatorHolderFactory create(MainFlowNavigationModule component) {
    return new MainFlowNavigatorHolderFactory(component);
  }

  /**
   * Needs no other dependency, since the value comes only from the module's provideCicerone.
   */
  public static com.github.terrakok.cicerone.NavigatorHolder provideFlowRepository(MainFlowNavigationModule instance) {
    // Throws if the module returns a null holder.
    return Preconditions.checkNotNullFromProvides(instance.provideCicerone());
  }

  @Override
  public com.github.terrakok.cicerone.NavigatorHolder get() {
    return provideFlowRepository(component);
  }
}
