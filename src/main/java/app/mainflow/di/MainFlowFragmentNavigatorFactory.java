/*
 * Dagger factory for the main flow's Cicerone Navigator. get() reads a MainActivity and then a
 * MainFlowFragment from their providers. provideActivityHost passes both to the module's
 * provideNavigator, which builds a MainFlowFragmentNavigator over the fragment's child fragment
 * manager and mainFlowContainer. No instance is kept, so each call yields a new navigator.
 */
package app.mainflow.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.brilaro.android.feature.flow_main.MainFlowFragment;
import ru.brilaro.android.feature.main.MainActivity;

/**
 * Built from a MainActivity together with a MainFlowFragment, so it can only be resolved while
 * both are available.
 */
public final class MainFlowFragmentNavigatorFactory implements Factory<com.github.terrakok.cicerone.Navigator> {
  private final MainFlowNavigationModule component;

  private final Provider<MainActivity> activityProvider;

  private final Provider<MainFlowFragment> fragmentProvider;

  public MainFlowFragmentNavigatorFactory(MainFlowNavigationModule component,
      Provider<MainActivity> activityProvider, Provider<MainFlowFragment> fragmentProvider) {
    this.component = component;
    this.activityProvider = activityProvider;
    this.fragmentProvider = fragmentProvider;
  }

  public static MainFlowFragmentNavigatorFactory create(MainFlowNavigationModule component,
      Provider<MainActivity> activityProvider, Provider<MainFlowFragment> fragmentProvider) {
    return new MainFlowFragmentNavigatorFactory(component, activityProvider, fragmentProvider);
  }

  public static com.github.terrakok.cicerone.Navigator provideActivityHost(MainFlowNavigationModule instance,
      MainActivity activity, MainFlowFragment fragment) {
    // checkNotNullFromProvides throws on a null result, while provideNavigator itself builds a
    // fresh navigator on each call.
    return Preconditions.checkNotNullFromProvides(instance.provideNavigator(activity, fragment));
  }

  @Override
  public com.github.terrakok.cicerone.Navigator get() {
    return provideActivityHost(component, activityProvider.get(), fragmentProvider.get());
  }
}
