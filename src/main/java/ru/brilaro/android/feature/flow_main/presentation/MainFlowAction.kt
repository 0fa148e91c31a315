/*
 * Lists the user actions of the main flow screen as parameterless data objects, so a handler can
 * match them exhaustively with a when expression.
 */
package ru.brilaro.android.feature.flow_main.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class MainFlowAction : UiAction {
	data object ShowStartScreen : MainFlowAction()
	data object FeedTypeClick : MainFlowAction()
	data object MenuClick : MainFlowAction()
	data object WritePostClick : MainFlowAction()
	data object LoginClick : MainFlowAction()
	data object NotificationsClick : MainFlowAction()
	data object SavedClick : MainFlowAction()
	data object SortClick : MainFlowAction()
	data object BackClick : MainFlowAction()
}
