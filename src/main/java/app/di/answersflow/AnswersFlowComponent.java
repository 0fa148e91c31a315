/*
 * Dagger-style component contract for the answers flow that injects AnswersFlowFragment and hands
 * out factories for three child components. The nested ComponentProvider and Factory both build it
 * from the fragment, so a fragment instance must exist first.
 */
package app.di.answersflow;

import ru.brilaro.android.feature.flow_answers.AnswersFlowFragment;
import searchlist.SearchListComponent;
import reportcomment.ReportCommentComponent;
import answers.di.AnswersListComponent;

public interface AnswersFlowComponent {

    ReportCommentComponent.Factory flowDependencies();

    AnswersListComponent.Factory writeCommentDependencies();

    SearchListComponent.Factory answersDependencies();

    void inject(AnswersFlowFragment fragment);

    interface ComponentProvider {
        AnswersFlowComponent provideAnswersFlowComponent(AnswersFlowFragment fragment);
    }

    interface Factory {
        AnswersFlowComponent create(AnswersFlowFragment fragment);
    }
}
