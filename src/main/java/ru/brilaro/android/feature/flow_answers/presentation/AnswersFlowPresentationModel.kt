/*
 * Holds the top bar data that AnswersFlowMapper produces for the answers flow screen.
 */
package ru.brilaro.android.feature.flow_answers.presentation

import topbar.TopBarRenderModel
import ru.brilaro.android.common.arch.presentation.UiModel

data class AnswersFlowPresentationModel(val topBarData: TopBarRenderModel) :
    UiModel
