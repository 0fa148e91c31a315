/*
 * User actions the flow view model handles, each a singleton object routed by processAction to a
 * router call.
 */
package ru.brilaro.android.feature.flow_my_comments.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class MyCommentsFlowAction : UiAction {

    object Back : MyCommentsFlowAction()
    object Login : MyCommentsFlowAction()
    object OpenProfile : MyCommentsFlowAction()
    object OpenFeed : MyCommentsFlowAction()
    object Close : MyCommentsFlowAction()
}
