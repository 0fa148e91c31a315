/*
 * Supplies the Cicerone Navigator for the user posts flow by combining the main activity and the
 * flow fragment through UserPostsModule.createUserPostsNavigator. Both come from providers read on
 * every get() call, so each call builds through the module anew.
 */
package app.userpostsflow.di;

import ru.brilaro.android.feature.flow_user_posts.UserPostsFlowFragment;
import ru.brilaro.android.feature.main.MainActivity;
import com.github.terrakok.cicerone.Navigator;

public final class UserPostsNavigatorProvider implements dagger.internal.Factory {
  private final UserPostsModule module;

  private final javax.inject.Provider activityProvider;

  private final javax.inject.Provider fragmentProvider;

  public UserPostsNavigatorProvider(UserPostsModule module, javax.inject.Provider activityProvider,
      javax.inject.Provider fragmentProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Navigator get() {
    // The activity and fragment casts throw a ClassCastException if either raw provider yields
    // another type.
    return provideUserPostsNavigator(module, (MainActivity) activityProvider.get(),
        (UserPostsFlowFragment) fragmentProvider.get());
  }

  public static UserPostsNavigatorProvider create(UserPostsModule module,
      javax.inject.Provider activityProvider, javax.inject.Provider fragmentProvider) {
    return new UserPostsNavigatorProvider(module, activityProvider, fragmentProvider);
  }

  public static Navigator provideUserPostsNavigator(UserPostsModule instance, MainActivity activity,
      UserPostsFlowFragment fragment) {
    // A null from the module is rejected with a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createUserPostsNavigator(activity, fragment));
	}
}
