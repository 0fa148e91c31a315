/*
 * Graph of MyCommentsFlowFragment: injects the fragment and gives out factories for its comment
 * list and report-comment screens.
 */
package mycommentsflow

import di.MyCommentListComponent
import reportcomment.ReportCommentComponent
import ru.brilaro.android.feature.flow_my_comments.MyCommentsFlowFragment

interface MyCommentsFlowComponent {
    fun inject(target: MyCommentsFlowFragment)
    fun myCommentListComponentFactory(): MyCommentListComponent.Factory
    fun reportCommentComponentFactory(): ReportCommentComponent.Factory

    /**
     * Built from the fragment alone, as is the result of ComponentProvider.
     */
    interface Factory {
        fun create(target: MyCommentsFlowFragment): MyCommentsFlowComponent
    }

    interface ComponentProvider {
        fun provideMyCommentsFlowComponent(target: MyCommentsFlowFragment): MyCommentsFlowComponent
    }
}
