/*
 * Dagger factory that supplies AnswersFlowReducer from AnswersFlowModule. It keeps only the module
 * reference and never stores a built reducer.
 */
package app.di.answersflow;

import ru.brilaro.android.feature.flow_answers.presentation.AnswersFlowReducer;

/**
 * Each get() calls the module again, so every call yields a new AnswersFlowReducer.
 */
public final class AnswersFlowReducerFactory implements dagger.internal.Factory {
  private final AnswersFlowModule component;

  public AnswersFlowReducerFactory(AnswersFlowModule component) {
    this.component = component;
  }

  @Override
  public AnswersFlowReducer get() {
    return provideAnswersFlowReducer(component);
  }

  public static AnswersFlowReducerFactory create(AnswersFlowModule component) {
    return new AnswersFlowReducerFactory(component);
  }

  /**
   * Static, so a reducer can be built without a factory instance; a null from
   * provideAnswersFlowReducer throws here instead of being injected.
   */
  public static AnswersFlowReducer provideAnswersFlowReducer(AnswersFlowModule component) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideAnswersFlowReducer());
  }
}
