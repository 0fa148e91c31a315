/*
 * Dagger factory that yields the AnswersFlowMapper provided by an AnswersFlowModule.
 */
package app.di.answersflow;

import ru.brilaro.android.feature.flow_answers.presentation.AnswersFlowMapper;

/**
 * Each get() calls the module again, so every call yields a new AnswersFlowMapper.
 */
public final class AnswersFlowMapperFactory implements dagger.internal.Factory {
  /**
   * Module that get() delegates to.
   */
  private final AnswersFlowModule component;

  public AnswersFlowMapperFactory(AnswersFlowModule component) {
    this.component = component;
  }

  @Override
  public AnswersFlowMapper get() {
    return provideAnswersFlowMapper(component);
  }

  public static AnswersFlowMapperFactory create(AnswersFlowModule component) {
    return new AnswersFlowMapperFactory(component);
  }

  /**
   * Static so the mapper can be provided without a factory instance; checkNotNullFromProvides
   * throws NullPointerException if the module returns null, otherwise hands the result back
   * unchanged.
   */
  public static AnswersFlowMapper provideAnswersFlowMapper(
      AnswersFlowModule component) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideAnswersFlowMapper());
  }
}
