package app.bradero.di;

import ru.brilaro.android.feature.flow_user_posts.BradeRoFragment;
import ru.brilaro.android.feature.main.MainActivity;
import z0.i_2;

/**
 * get() returns the navigator from createUserPostsNavigator, and resolves the activity and
 * fragment only at call time.
 */
public final class UserPostsListProvider implements K5.d_2 {
  private final UserPostsModule module;

  private final d6.a_2 activityProvider;

  private final d6.a_2 fragmentProvider;

  public UserPostsListProvider(UserPostsModule module, d6.a_2 activityProvider,
      d6.a_2 fragmentProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public i_2 get() {
    // The casts throw ClassCastException if the providers return objects that are not MainActivity
    // or BradeRoFragment.
    return provideUserPostsNavigator(module, (MainActivity) activityProvider.get(),
        (BradeRoFragment) fragmentProvider.get());
  }

  public static UserPostsListProvider create(UserPostsModule module,
      d6.a_2 activityProvider, d6.a_2 fragmentProvider) {
    return new UserPostsListProvider(module, activityProvider, fragmentProvider);
  }

  public static i_2 provideUserPostsNavigator(UserPostsModule instance, MainActivity activity,
      BradeRoFragment fragment) {
    return K5.f_2.d(instance.createUserPostsNavigator(activity, fragment));
	}
}
