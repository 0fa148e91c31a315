package app.di.answersflow;

import ru.brilaro.android.feature.flow_answers.AnswersFlowFragment;
import ru.brilaro.android.feature.main.MainActivity;

/**
 * Builds the answers flow navigator from MainComponent, using the current activity and
 * AnswersFlowFragment.
 */
public final class AnswersFlowNavigatorFactory implements K5.d_2 {
  private final MainComponent component;

  private final d6.a_2 activityProvider;

  private final d6.a_2 fragmentProvider;

  public AnswersFlowNavigatorFactory(MainComponent component, d6.a_2 activityProvider,
      d6.a_2 fragmentProvider) {
    this.component = component;this.activityProvider=activityProvider;this.fragmentProvider=fragmentProvider;
  }

  @Override
  public z0.i_2 get() {
    // Both providers are read on every get(). They must yield a MainActivity and an
    // AnswersFlowFragment, or the casts throw.
    return provideAnswersFlowNavigator(component,(MainActivity) activityProvider.get(),(AnswersFlowFragment) fragmentProvider.get());
  }

  public static AnswersFlowNavigatorFactory create(MainComponent component, d6.a_2 activityProvider,
      d6.a_2 fragmentProvider){
    return new AnswersFlowNavigatorFactory(component, activityProvider,fragmentProvider);
  }

  public static z0.i_2 provideAnswersFlowNavigator(MainComponent component, MainActivity activity,
      AnswersFlowFragment fragment) {
    return (z0.i_2) K5.f_2.d(component.provideAnswersFlowNavigator(activity, fragment));
  }
}
