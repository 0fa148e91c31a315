/*
 * Supplies the reducers and state mappers for the answers flow and write-comment screens by
 * calling their no-argument constructors. Because nothing is cached, any reuse across screens
 * depends on the scoping of whoever calls these methods.
 */
package app.di.answersflow;

import ru.brilaro.android.feature.flow_answers.presentation.AnswersFlowReducer;
import ru.brilaro.android.feature.flow_answers.presentation.AnswersFlowMapper;
import ru.brilaro.android.feature.write_comment.presentation.WriteCommentReducer;
import ru.brilaro.android.feature.write_comment.presentation.WriteCommentStateMapper;

/**
 * Holds no state and returns a new instance on every call.
 */
public final class AnswersFlowModule {

    /**
     * Each provider is final and takes no inputs, so the objects it returns cannot depend on other
     * graph bindings.
     */
    public final AnswersFlowReducer provideAnswersFlowReducer() {
        return new AnswersFlowReducer();
    }

    public final AnswersFlowMapper provideAnswersFlowMapper() {
        return new AnswersFlowMapper();
    }

    public final WriteCommentReducer provideWriteCommentReducer() {
        return new WriteCommentReducer();
    }

    public final WriteCommentStateMapper provideWriteCommentStateMapper() {
        return new WriteCommentStateMapper();
    }
}
