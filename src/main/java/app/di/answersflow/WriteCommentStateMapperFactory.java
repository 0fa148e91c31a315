/*
 * Dagger factory that supplies WriteCommentStateMapper from AnswersFlowModule. It holds just the
 * module reference and stores no mapper between calls.
 */
package app.di.answersflow;

import ru.brilaro.android.feature.write_comment.presentation.WriteCommentStateMapper;

/**
 * Each get() calls the module again, so every call yields a new WriteCommentStateMapper.
 */
public final class WriteCommentStateMapperFactory implements dagger.internal.Factory {
  private final AnswersFlowModule component;

  public WriteCommentStateMapperFactory(AnswersFlowModule component) {
    this.component = component;
  }

  @Override
  public WriteCommentStateMapper get() {
    return provideWriteCommentStateMapper(component);
  }

  public static WriteCommentStateMapperFactory create(AnswersFlowModule component) {
    return new WriteCommentStateMapperFactory(component);
  }

  /**
   * Static, so a mapper can be obtained without a factory instance; a null from
   * provideWriteCommentStateMapper throws instead of being injected.
   */
  public static WriteCommentStateMapper provideWriteCommentStateMapper(
      AnswersFlowModule component) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideWriteCommentStateMapper());
  }
}
