/*
 * Lists every user intent the answers flow screen can send; the view model turns each one into a
 * router call, except Noop, which does nothing.
 */
package ru.brilaro.android.feature.flow_answers.presentation

import ru.brilaro.android.common.arch.presentation.UiAction

sealed class AnswersFlowAction : UiAction {

    object Close : AnswersFlowAction()

    object OpenProfile : AnswersFlowAction()

    object OpenSettings : AnswersFlowAction()

    object OpenAuth : AnswersFlowAction()

    object OpenNext : AnswersFlowAction()

    object OpenPrevious : AnswersFlowAction()

    object Noop : AnswersFlowAction()

    object Retry : AnswersFlowAction()

    object Back : AnswersFlowAction()
}
