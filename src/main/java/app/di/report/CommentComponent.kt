/*
 * Injector contract for the comment views: one component serves both CommentView and
 * CommentListView, and it takes no input, so Factory.commentComponent and
 * CommentComponentProvider.provideCommentComponent both build it without arguments.
 */
package app.di.report

import ru.brilaro.android.common.view.comment.view.CommentListView
import ru.brilaro.android.common.view.comment.view.CommentView

interface CommentComponent {
    fun inject(target: CommentView)
    fun inject(target: CommentListView)

    interface Factory {
        fun commentComponent(): CommentComponent
    }

    interface CommentComponentProvider {
        fun provideCommentComponent(): CommentComponent
    }
}
