package app.di.answersflow;

import ru.brilaro.android.feature.flow_answers.presentation.AnswersFlowReducer;

/**
 * Each get() calls the module again, so every call yields a new AnswersFlowReducer.
 */
public final class AnswersFlowPresenterFactory implements dagger.internal.Factory {
  private final AnswersFlowModule component;

  public AnswersFlowPresenterFactory(AnswersFlowModule component) {
    this.component = component;
  }

  @Override
  public AnswersFlowReducer get() {
    return provideAnswersFlowPresenter(component);
  }

  public static AnswersFlowPresenterFactory create(AnswersFlowModule component) {
    return new AnswersFlowPresenterFactory(component);
  }

  public static AnswersFlowReducer provideAnswersFlowPresenter(AnswersFlowModule component) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideAnswersFlowPresenter());
  }
}
