/*
 * Dagger factory that turns two lazy inputs, the activity and the answers flow fragment, into a
 * Cicerone Navigator. get() resolves both providers, casts them, and hands them to the module's
 * provideAnswersFlowNavigator. The static create and provideAnswersFlowNavigator methods let
 * generated graph code build the factory or the navigator without an instance.
 */
package app.di.answersflow;

import ru.brilaro.android.feature.flow_answers.AnswersFlowFragment;
import ru.brilaro.android.feature.main.MainActivity;

/**
 * Builds the answers flow navigator from AnswersFlowNavigationModule, using the current activity and
 * AnswersFlowFragment.
 */
public final class AnswersFlowNavigatorFactory implements dagger.internal.Factory {
  private final AnswersFlowNavigationModule component;

  private final javax.inject.Provider activityProvider;

  private final javax.inject.Provider fragmentProvider;

  public AnswersFlowNavigatorFactory(AnswersFlowNavigationModule component, javax.inject.Provider activityProvider,
      javax.inject.Provider fragmentProvider) {
    this.component = component;this.activityProvider=activityProvider;this.fragmentProvider=fragmentProvider;
  }

  @Override
  public com.github.terrakok.cicerone.Navigator get() {
    // Both providers are resolved again on each get(), and the casts throw ClassCastException if
    // they yield anything other than MainActivity and AnswersFlowFragment.
    return provideAnswersFlowNavigator(component,(MainActivity) activityProvider.get(),(AnswersFlowFragment) fragmentProvider.get());
  }

  public static AnswersFlowNavigatorFactory create(AnswersFlowNavigationModule component, javax.inject.Provider activityProvider,
      javax.inject.Provider fragmentProvider){
    return new AnswersFlowNavigatorFactory(component, activityProvider,fragmentProvider);
  }

  public static com.github.terrakok.cicerone.Navigator provideAnswersFlowNavigator(AnswersFlowNavigationModule component, MainActivity activity,
      AnswersFlowFragment fragment) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // navigator never reaches the caller.
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideAnswersFlowNavigator(activity, fragment));
  }
}
