/*
 * Supplies a Cicerone Navigator for the communities flow by handing the main activity and the flow
 * fragment to CommunitiesModule.createCommunitiesNavigator. Both values are pulled from their
 * providers on every get() call, so nothing is cached here.
 */
package app.communitiesflow.di;

import ru.brilaro.android.feature.flow_communities.CommunitiesFlowFragment;
import ru.brilaro.android.feature.main.MainActivity;
import com.github.terrakok.cicerone.Navigator;

public final class CommunitiesNavigatorProvider implements dagger.internal.Factory {
  private final CommunitiesModule module;

  private final javax.inject.Provider activityProvider;

  private final javax.inject.Provider fragmentProvider;

  public CommunitiesNavigatorProvider(CommunitiesModule module,
      javax.inject.Provider activityProvider,
      javax.inject.Provider fragmentProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Navigator get() {
    // The raw providers force these casts, so a provider that yields another type fails here with
    // a ClassCastException.
    return provideCommunitiesNavigator(module, (MainActivity) activityProvider.get(),
        (CommunitiesFlowFragment) fragmentProvider.get());
  }

  public static CommunitiesNavigatorProvider create(CommunitiesModule module,
      javax.inject.Provider activityProvider, javax.inject.Provider fragmentProvider) {
    return new CommunitiesNavigatorProvider(module, activityProvider, fragmentProvider);
  }

  public static Navigator provideCommunitiesNavigator(CommunitiesModule instance,
      MainActivity activity, CommunitiesFlowFragment fragment) {
    // A null result from the module is rejected with a NullPointerException rather than injected.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createCommunitiesNavigator(activity, fragment));
	}
}
