/*
 * Injects MyCommentListFragment from a component built with MyCommentListInputData through its
 * Factory or ComponentProvider. It also exposes a CommentComponent.Factory, from which per-comment
 * components can be created.
 */
package di

import app.di.report.CommentComponent
import ru.brilaro.android.feature.my_comment_list.MyCommentListFragment
import ru.brilaro.android.feature.my_comment_list.MyCommentListInputData

interface MyCommentListComponent {
    fun inject(target: MyCommentListFragment)
    fun commentComponentHolder(): CommentComponent.Factory

    interface Factory {
        fun create(inputData: MyCommentListInputData): MyCommentListComponent
    }

    interface ComponentProvider {
        fun provideMyCommentListComponent(inputData: MyCommentListInputData): MyCommentListComponent
    }
}
