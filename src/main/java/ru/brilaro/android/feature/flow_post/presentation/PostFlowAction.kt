/*
 * The post screen's user actions, as a closed set of payload-free data objects. Each one is a
 * singleton compared by identity.
 */
package ru.brilaro.android.feature.flow_post.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class PostFlowAction : UiAction {
    data object LoadMore : PostFlowAction()
    data object ShowSimilarPosts : PostFlowAction()
    data object GotoCommunity : PostFlowAction()
    data object RefreshComments : PostFlowAction()
    data object BackClick : PostFlowAction()
    data object CopyPostRef : PostFlowAction()
}
