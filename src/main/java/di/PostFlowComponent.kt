/*
 * Injects PostFlowFragment from a component built out of three inputs: the fragment itself, its
 * PostFlowArgs and a WriteCommentModule, passed the same way to Factory.create and to the
 * ComponentProvider. It also exposes a CommentComponent.Factory for creating comment components.
 */
package di

import app.di.report.CommentComponent
import ru.brilaro.android.feature.flow_post.PostFlowArgs
import ru.brilaro.android.feature.flow_post.PostFlowFragment
import ru.brilaro.android.feature.write_comment.WriteCommentModule

interface PostFlowComponent {
    fun inject(target: PostFlowFragment)

    fun commentComponentFactory(): CommentComponent.Factory

    interface Factory {
        fun create(target: PostFlowFragment, inputData: PostFlowArgs, writeCommentModule: WriteCommentModule): PostFlowComponent
    }

    interface ComponentProvider {
        fun providePostFlowComponent(target: PostFlowFragment, inputData: PostFlowArgs, writeCommentModule: WriteCommentModule): PostFlowComponent
    }
}
