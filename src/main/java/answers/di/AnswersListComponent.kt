/*
 * Graph for one answers list screen, created from its AnswersListInputData. It injects the list
 * fragment and hands out the factory for the comment component built on top of it.
 */
package answers.di

import app.di.report.CommentComponent
import ru.brilaro.android.feature.answers_list.AnswersListFragment
import ru.brilaro.android.feature.answers_list.AnswersListInputData

interface AnswersListComponent {
    fun inject(target: AnswersListFragment)
    fun commentComponentProvider(): CommentComponent.Factory

    interface Factory {
        fun create(inputData: AnswersListInputData): AnswersListComponent
    }

    interface ComponentProvider {
        fun provideAnswersListComponent(inputData: AnswersListInputData): AnswersListComponent
    }
}
