/*
 * Dagger factory that supplies WriteCommentReducer from AnswersFlowModule. It keeps only the
 * module reference, so nothing built is held between calls.
 */
package app.di.answersflow;

import ru.brilaro.android.feature.write_comment.presentation.WriteCommentReducer;

/**
 * Each get() calls the module again, so every call yields a new WriteCommentReducer.
 */
public final class WriteCommentReducerFactory implements dagger.internal.Factory {
  private final AnswersFlowModule component;

  public WriteCommentReducerFactory(AnswersFlowModule component) {
    this.component = component;
  }

  @Override
  public WriteCommentReducer get() {
    return provideWriteCommentReducer(component);
  }

  public static WriteCommentReducerFactory create(AnswersFlowModule component) {
    return new WriteCommentReducerFactory(component);
  }

  /**
   * Static, so a reducer can be obtained without a factory instance; a null result from the module
   * throws instead of being returned.
   */
  public static WriteCommentReducer provideWriteCommentReducer(
      AnswersFlowModule component) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideWriteCommentReducer());
  }
}
