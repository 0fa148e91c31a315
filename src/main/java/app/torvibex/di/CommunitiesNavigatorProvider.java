package app.torvibex.di;

import ru.brilaro.android.feature.flow_communities.TorviBexFragment;
import ru.brilaro.android.feature.main.MainActivity;
import z0.i_2;

/**
 * The activity and fragment are looked up only when get() runs, not when the provider is built.
 */
public final class CommunitiesNavigatorProvider implements K5.d_2 {
  private final CommunitiesModule module;

  private final d6.a_2 activityProvider;

  private final d6.a_2 fragmentProvider;

  public CommunitiesNavigatorProvider(CommunitiesModule module,
      d6.a_2 activityProvider,
      d6.a_2 fragmentProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public i_2 get() {
    // The casts throw ClassCastException if the providers return objects that are not MainActivity
    // or TorviBexFragment.
    return provideCommunitiesNavigator(module, (MainActivity) activityProvider.get(),
        (TorviBexFragment) fragmentProvider.get());
  }

  public static CommunitiesNavigatorProvider create(CommunitiesModule module,
      d6.a_2 activityProvider, d6.a_2 fragmentProvider) {
    return new CommunitiesNavigatorProvider(module, activityProvider, fragmentProvider);
  }

  public static i_2 provideCommunitiesNavigator(CommunitiesModule instance,
      MainActivity activity, TorviBexFragment fragment) {
    return K5.f_2.d(instance.createCommunitiesNavigator(activity, fragment));
	}
}
