package app.di.answersflow;

import ru.brilaro.android.feature.flow_answers.presentation.AnswersFlowReducer;
import ru.brilaro.android.feature.flow_answers.presentation.AnswersFlowMapper;
import ru.brilaro.android.feature.write_comment.presentation.WriteCommentReducer;
import ru.brilaro.android.feature.write_comment.presentation.WriteCommentStateMapper;

/**
 * Holds no state and returns a new instance on every call. The Presenter methods return reducers
 * and the Router methods return mappers.
 */
public final class AnswersFlowModule {

    public final AnswersFlowReducer provideAnswersFlowPresenter() {
        return new AnswersFlowReducer();
    }

    public final AnswersFlowMapper provideAnswersFlowRouter() {
        return new AnswersFlowMapper();
    }

    public final WriteCommentReducer provideWriteCommentPresenter() {
        return new WriteCommentReducer();
    }

    public final WriteCommentStateMapper provideWriteCommentRouter() {
        return new WriteCommentStateMapper();
    }
}
